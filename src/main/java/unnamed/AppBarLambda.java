/*
 * Captures every argument of one app-bar call so the call can be replayed later as a Function2
 * that takes a Composer and an int. Variant 0 replays AppBarKt.F and variant 1 replays AppBarKt.G.
 * The constructor used fixes the variant, and the two variants differ in parameter order and in
 * what the extra field holds. The colors, elevation, padding, insets and flags go back exactly as
 * captured.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppBarLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Both colors are kept as raw long values and forwarded untouched, with no conversion at this
     * level.
     */
    public final long backgroundColor;
    public final long foregroundColor;
    public final float elevation;
    public final PaddingValues padding;
    public final WindowInsets insets;
    // Holds a Function2 for variant 0 and a BottomAppBarScrollBehavior for variant 1
    public final Object extra;
    public final Function3 content;
    /**
     * Both flag ints are captured once at construction, while the trailing int in invoke arrives
     * fresh with every call.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets variant 0. The Function2 is stored in extra and must remain a Function2, because invoke
     * casts it back.
     */
    public AppBarLambda(Function3 function3, Modifier modifier, Function2 function2, long j, long j2, float f, PaddingValues paddingValues, WindowInsets windowInsets, int i, int i2) {
        this.variant = 0;
        this.content = function3;
        this.modifier = modifier;
        this.extra = function2;
        this.backgroundColor = j;
        this.foregroundColor = j2;
        this.elevation = f;
        this.padding = paddingValues;
        this.insets = windowInsets;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Sets variant 1. The argument order differs from the other constructor: modifier comes first,
     * the scroll behavior goes into extra, and content comes last.
     */
    public AppBarLambda(Modifier modifier, long j, long j2, float f, PaddingValues paddingValues, WindowInsets windowInsets, BottomAppBarScrollBehavior bottomAppBarScrollBehavior, Function3 function3, int i, int i2) {
        this.variant = 1;
        this.modifier = modifier;
        this.backgroundColor = j;
        this.foregroundColor = j2;
        this.elevation = f;
        this.padding = paddingValues;
        this.insets = windowInsets;
        this.extra = bottomAppBarScrollBehavior;
        this.content = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function2 function2 = (Function2) this.extra;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Content leads here but comes last in the variant 1 call, so each call matches
                // its target's parameter order.
                return AppBarKt.F(this.content, this.modifier, function2, this.backgroundColor, this.foregroundColor, this.elevation, this.padding, this.insets, this.changedFlags, this.defaultFlags, composer, intValue);
            default:
                return AppBarKt.G(this.modifier, this.backgroundColor, this.foregroundColor, this.elevation, this.padding, this.insets, (BottomAppBarScrollBehavior) this.extra, this.content, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
