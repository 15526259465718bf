/*
 * Compose lambda that calls a lazy staggered grid function with every captured argument, plus the
 * Composer and changed flags it receives. The two constructors fix the mode. The
 * vertical-arrangement constructor targets LazyStaggeredGridDslKt.f, and the horizontal one
 * targets LazyStaggeredGridDslKt.b. Both store the arrangement in the shared $arrangement slot,
 * typed Object, so invoke casts it back to the type that mode's constructor stored.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StaggeredGridContent implements Function2 {
    // 0: the arrangement is vertical, 1: the arrangement is horizontal
    public final int mode;
    public final StaggeredGridCells $lanes;
    public final Modifier $modifier;
    public final LazyStaggeredGridState $state;
    public final PaddingValues $contentPadding;
    public final boolean $reverseLayout;
    public final float $itemSpacing;
    /**
     * Holds an Arrangement.Vertical in mode 0 and an Arrangement.Horizontal in mode 1; the cast in
     * invoke depends on that pairing.
     */
    public final Object $arrangement;
    public final FlingBehavior $flingBehavior;
    public final boolean $userScrollEnabled;
    public final Function1 $content;
    /**
     * $$changed and $$default are passed through unchanged to the grid function, next to the
     * changed value received by invoke.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Sets mode 1 and stores the arrangement after itemSpacing, matching the parameter order of
     * LazyStaggeredGridDslKt.b.
     */
    public StaggeredGridContent(StaggeredGridCells lanes, Modifier modifier, LazyStaggeredGridState state,
            PaddingValues contentPadding, boolean reverseLayout, float itemSpacing,
            Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled,
            Function1 content, int changed, int defaults) {
        this.mode = 1;
        this.$lanes = lanes;
        this.$modifier = modifier;
        this.$state = state;
        this.$contentPadding = contentPadding;
        this.$reverseLayout = reverseLayout;
        this.$itemSpacing = itemSpacing;
        this.$arrangement = horizontalArrangement;
        this.$flingBehavior = flingBehavior;
        this.$userScrollEnabled = userScrollEnabled;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer2, Object changed) {
        switch (this.mode) {
            case 0:
                {
                    Arrangement.Vertical verticalArrangement = (Arrangement.Vertical) this.$arrangement;
                    Composer composer = (Composer) composer2;
                    // The second argument is unboxed from Integer, so null would throw a
                    // NullPointerException.
                    int intValue = (Integer) changed;
                    // f takes the vertical arrangement before itemSpacing, while b takes
                    // itemSpacing first. Swapping the orders between the two calls would not
                    // compile, since spacing is a float and the arrangement is an object.
                    return LazyStaggeredGridDslKt.f(this.$lanes, this.$modifier, this.$state, this.$contentPadding,
                            this.$reverseLayout, verticalArrangement, this.$itemSpacing, this.$flingBehavior,
                            this.$userScrollEnabled, this.$content, this.$$changed, this.$$default, composer,
                            intValue);
                }
            // Any mode other than 0 lands here, and only the horizontal constructor sets another
            // value, namely 1.
            default:
                {
                    Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal) this.$arrangement;
                    Composer composer = (Composer) composer2;
                    int intValue = (Integer) changed;
                    return LazyStaggeredGridDslKt.b(this.$lanes, this.$modifier, this.$state, this.$contentPadding,
                            this.$reverseLayout, this.$itemSpacing, horizontalArrangement, this.$flingBehavior,
                            this.$userScrollEnabled, this.$content, this.$$changed, this.$$default, composer,
                            intValue);
                }
        }
    }

    /**
     * Sets mode 0 and stores verticalArrangement before itemSpacing, the order f expects.
     */
    public StaggeredGridContent(StaggeredGridCells lanes, Modifier modifier, LazyStaggeredGridState state,
            PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical verticalArrangement,
            float itemSpacing, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content,
            int changed, int defaults) {
        this.mode = 0;
        this.$lanes = lanes;
        this.$modifier = modifier;
        this.$state = state;
        this.$contentPadding = contentPadding;
        this.$reverseLayout = reverseLayout;
        this.$arrangement = verticalArrangement;
        this.$itemSpacing = itemSpacing;
        this.$flingBehavior = flingBehavior;
        this.$userScrollEnabled = userScrollEnabled;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
