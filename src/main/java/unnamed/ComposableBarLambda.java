/*
 * Captures every argument of a carousel or a search bar composable so Compose can call it again
 * later with only a Composer and an updated change mask. Two constructors fix the variant, 0 for
 * the carousel and 1 for the search bar, and the shared fields change meaning between them, so
 * each field's type is set by which constructor filled it.
 */
package unnamed;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableBarLambda implements Function2 {
    public final int variant;
    public final Object state;
    public final Modifier modifier;
    /**
     * Variant 0 stores a TargetedFlingBehavior here and variant 1 the input field lambda; invoke
     * casts it back according to the variant.
     */
    public final Object behaviorOrInputField;
    public final Object paddingOrShape;
    public final Object contentOrColors;
    /**
     * The two floats go to different positions per callee: for the carousel firstDp comes before
     * the modifier and secondDp after it, while for the search bar both follow the colors.
     */
    public final float firstDp;
    public final float secondDp;
    public final int changed;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                return CarouselKt.j((CarouselState)this.state, this.firstDp, this.modifier, this.secondDp, (TargetedFlingBehavior)this.behaviorOrInputField, (PaddingValues)this.paddingOrShape, (Function4)this.contentOrColors, this.changed, this.defaultFlags, (Composer)p0, ((Integer)p1).intValue());
            }
            default: {
                return SearchBarKt.g((SearchBarState)this.state, (Function2)this.behaviorOrInputField, this.modifier, (Shape)this.paddingOrShape, (SearchBarColors)this.contentOrColors, this.firstDp, this.secondDp, this.changed, this.defaultFlags, (Composer)p0, ((Integer)p1).intValue());
            }
        }
    }

    public ComposableBarLambda(CarouselState carouselState, float firstDp, Modifier modifier, float secondDp, TargetedFlingBehavior targetedFlingBehavior, PaddingValues paddingValues, Function4 function4, int changed, int defaultFlags) {
        this.variant = 0;
        this.state = carouselState;
        this.firstDp = firstDp;
        this.modifier = modifier;
        this.secondDp = secondDp;
        this.behaviorOrInputField = targetedFlingBehavior;
        this.paddingOrShape = paddingValues;
        this.contentOrColors = function4;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ComposableBarLambda(SearchBarState searchBarState, Function2 function2, Modifier modifier, Shape shape, SearchBarColors searchBarColors, float firstDp, float secondDp, int changed, int defaultFlags) {
        this.variant = 1;
        this.state = searchBarState;
        this.behaviorOrInputField = function2;
        this.modifier = modifier;
        this.paddingOrShape = shape;
        this.contentOrColors = searchBarColors;
        this.firstDp = firstDp;
        this.secondDp = secondDp;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
