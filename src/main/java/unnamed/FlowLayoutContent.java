/*
 * Wraps a three-argument composable lambda as a two-argument Function2 that Compose can call with
 * a Composer and an integer change mask. Kind 0 forwards to FlowLayoutKt.b, kind 1 to
 * FlowLayoutKt.a, and any other value to SettingsScreenKt.composeSettingsGroup. The stored lambda
 * is passed unchanged in each case.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FlowLayoutContent implements Function2 {
    public final int kind;
    public final Function3 content;

    public FlowLayoutContent(Function3 function3, int i) {
        this.kind = i;
        this.content = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // A null obj2 throws NullPointerException when unboxed, whichever kind is set.
        switch (this.kind) {
            case 0:
                return FlowLayoutKt.b(content, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return FlowLayoutKt.a(content, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SettingsScreenKt.composeSettingsGroup(content, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
