/*
 * Two-argument composable callback that replays a themed call with a captured colour scheme,
 * shapes, typography, content lambda and two int values. When invoked, it supplies the Composer
 * and changed flags it receives.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import com.amplifyframework.ui.liveness.ui.LivenessPreviewContainerKt;

import kotlin.jvm.functions.Function2;

// Composable theme wrapper shared by two call sites; the selector picks which one.
public final class ThemedContentLambda implements Function2 {
    public final int selector;
    public final ColorScheme colorScheme;
    public final Shapes shapes;
    public final Typography typography;
    public final Function2 content;
    /**
     * Both flags and defaultFlags are passed on unchanged to whichever callee runs, after content
     * and before the Composer.
     */
    public final int flags;
    public final int defaultFlags;

    /**
     * Selector comes last here, unlike the field order.
     */
    public ThemedContentLambda(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content, int flags, int defaultFlags, int selector) {
        this.selector = selector;
        this.colorScheme = colorScheme;
        this.shapes = shapes;
        this.typography = typography;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Zero picks the liveness preview container, and any other value, not only 1, picks the
        // Material theme function; both get the same arguments in the same order.
        if(this.selector != 0) {
            // changedArg must be a non-null Integer, since unboxing null throws
            // NullPointerException.
            int intValue = (Integer) changedArg;
            return MaterialThemeKt.d(this.colorScheme, this.shapes, this.typography, this.content, this.flags, this.defaultFlags, (Composer) composerArg, intValue);
        } else {
            int intValue = (Integer) changedArg;
            return LivenessPreviewContainerKt.b(this.colorScheme, this.shapes, this.typography, this.content, this.flags, this.defaultFlags, (Composer) composerArg, intValue);
        }
    }
}
