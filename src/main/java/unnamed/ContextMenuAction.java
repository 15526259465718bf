/*
 * A zero-argument callback that passes its captured ContextMenuState to one of three static
 * functions in CommonContextMenuAreaKt, chosen by the variant, and returns the result.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.CommonContextMenuAreaKt;

import kotlin.jvm.functions.Function0;

public final class ContextMenuAction implements Function0 {

    public final int variant;

    public final ContextMenuState state;

    public ContextMenuAction(ContextMenuState contextMenuState, int i) {
        this.variant = i;
        this.state = contextMenuState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ContextMenuState contextMenuState = this.state;
        // Variant 0 calls b and 1 calls h; any other value calls a.
        switch (i) {
            case 0:
                return CommonContextMenuAreaKt.b(contextMenuState);
            case 1:
                return CommonContextMenuAreaKt.h(contextMenuState);
            default:
                return CommonContextMenuAreaKt.a(contextMenuState);
        }
    }
}
