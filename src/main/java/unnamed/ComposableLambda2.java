/*
 * Captures a composable content lambda and its changed mask, so that Compose can later call one of
 * four composable functions with the Composer and int it supplies. The kind field picks the
 * target. In every call, content and changed come first, followed by the Composer and the int.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;

import com.amplifyframework.ui.liveness.ui.LockPortraitOrientationKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda2 implements Function2 {

    public final int changed;
    public final Function3 content;
    public final int kind;

    public ComposableLambda2(
            final int changed,
            final int kind,
            final Function3 content
    ) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public java.lang.Object invoke(
            final java.lang.Object a,
            final java.lang.Object b
    ) {
        final int kind = this.kind;
        final Function3 content = this.content;
        final int changed = this.changed;
        final Composer compose = (Composer) a;
        // a must be a Composer and b a boxed Integer. A wrong type throws ClassCastException, and
        // a null b throws NullPointerException on unboxing.
        final int accum = (int) b;
        // Kinds 0 to 2 pick specific helpers, and every other kind falls through to settingsGroup.
        if (kind == 0) {
            return LazySaveableStateHolderKt.c(content, changed, compose, accum);
        } else if (kind == 1) {
            return LockPortraitOrientationKt.e(content, changed, compose, accum);
        } else if (kind == 2) {
            return LockPortraitOrientationKt.f(content, changed, compose, accum);
        } else {
            return SettingsScreenKt.settingsGroup(content, changed, compose, accum);
        }
    }
}
