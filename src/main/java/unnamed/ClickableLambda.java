/*
 * Captures the click settings and three callbacks so that a three-argument function can later
 * receive a Modifier, a Composer and an Integer and forward everything to ClickableKt.c.
 */
package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ClickableLambda implements Function3 {
    public final Function0 firstCallback;
    public final boolean enabled;
    public final String label;
    public final Role role;
    public final Function0 secondCallback;
    public final String secondaryLabel;
    public final boolean secondFlag;
    public final Function0 thirdCallback;

    /**
     * Parameter order differs from field order: the secondary label is the seventh parameter and
     * the second flag is the eighth, after all three callbacks.
     */
    public ClickableLambda(boolean z, String str, Role role, Function0 function0, Function0 function02, Function0 function03, String str2, boolean z2) {
        this.enabled = z;
        this.label = str;
        this.role = role;
        this.secondaryLabel = str2;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.thirdCallback = function03;
        this.secondFlag = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // ClickableKt.c gets secondaryLabel before the callbacks, and secondFlag between the
        // second and third callbacks. Wrong runtime argument types throw ClassCastException.
        return ClickableKt.c(this.enabled, this.label, this.role, this.secondaryLabel, this.firstCallback, this.secondCallback, this.secondFlag, this.thirdCallback, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
