/*
 * Adapts one of three composable screen functions to a two-argument callback. invoke casts its
 * arguments to Composer and Integer, then forwards them with the stored content lambda and enabled
 * flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda11 implements Function2 {

    public final int kind;
    public final boolean enabled;
    public final Function0 content;

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 goes to the moment feed, kind 1 to SettingsScreenKt.s, and every other kind to
        // SettingsScreenKt.s0; a wrong argument type fails with ClassCastException.
        return switch (this.kind) {
            case 0 -> MomentFeedContentKt.f0(this.content, this.enabled, (Composer) object, (Integer) object2);
            case 1 -> SettingsScreenKt.s(this.content, this.enabled, (Composer) object, (Integer) object2);
            default -> SettingsScreenKt.s0(this.content, this.enabled, (Composer) object, (Integer) object2);
        };
    }

    /**
     * The parameter order is enabled, kind, content.
     */
    public ScreenContentLambda11(boolean z, int i, Function0 function0) {
        this.kind = i;
        this.content = function0;
        this.enabled = z;
    }
}
