/*
 * Stores the arguments for one of three composable calls and forwards them, plus a Composer and an
 * unboxed Integer, when invoked. The first constructor fixes classId 0 and targets SearchBarKt.e
 * with a Function1, a Shape and SearchBarColors. The second takes classId from its caller and
 * targets SliderDefaults.m for 1 or SliderDefaults.r for any other value, with a SliderDefaults
 * receiver, a slider state and SliderColors. Three Object fields carry these differing types and
 * are cast back per branch.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarSliderLambda implements Function2 {
    public final int classId;
    public final Function2 content;
    public final boolean enabled;
    public final Modifier modifier;
    public final float startValue;
    public final float endValue;
    public final int steps;
    public final int variant;
    public final Function3 sliderContent;
    /**
     * A Function1 for classId 0, and the SliderDefaults instance passed first in the slider
     * branches.
     */
    public final Object labelProvider;
    /**
     * A Shape for classId 0, a RangeSliderState for 1, a SliderState for the default branch; the
     * second constructor accepts any Object here, so the cast in invoke is the first type check.
     */
    public final Object shapeOrState;
    /**
     * SearchBarColors for classId 0, SliderColors otherwise.
     */
    public final Object colors;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (classId) {
            case 0:
                // The search bar call takes content and enabled before the Function1, while the
                // slider calls take the SliderDefaults and the state first; the captured values
                // must follow each target's order.
                return SearchBarKt.e(
                    this.content,
                    this.enabled,
                    (Function1) this.labelProvider,
                    this.modifier,
                    (Shape) this.shapeOrState,
                    (SearchBarColors) this.colors,
                    this.startValue,
                    this.endValue,
                    this.sliderContent,
                    this.steps,
                    this.variant,
                    (Composer) p1,
                    ((Integer) p2).intValue()
                );
            case 1:
                return SliderDefaults.m(
                    (SliderDefaults) this.labelProvider,
                    (RangeSliderState) this.shapeOrState,
                    this.modifier,
                    this.enabled,
                    (SliderColors) this.colors,
                    this.content,
                    this.sliderContent,
                    this.startValue,
                    this.endValue,
                    this.steps,
                    this.variant,
                    (Composer) p1,
                    ((Integer) p2).intValue()
                );
            default:
                // Any classId other than 0 or 1 lands here, so shapeOrState must then hold a
                // SliderState.
                return SliderDefaults.r(
                    (SliderDefaults) this.labelProvider,
                    (SliderState) this.shapeOrState,
                    this.modifier,
                    this.enabled,
                    (SliderColors) this.colors,
                    this.content,
                    this.sliderContent,
                    this.startValue,
                    this.endValue,
                    this.steps,
                    this.variant,
                    (Composer) p1,
                    ((Integer) p2).intValue()
                );
        }
    }

    public SearchBarSliderLambda(
        Function2 content,
        boolean enabled,
        Function1 labelProvider,
        Modifier modifier,
        Shape shapeOrState,
        SearchBarColors colors,
        float startValue,
        float endValue,
        Function3 sliderContent,
        int steps,
        int variant
    ) {
        // Fixed at 0, so objects built here always take the SearchBarKt.e branch.
        this.classId = 0;
        this.content = content;
        this.enabled = enabled;
        this.labelProvider = labelProvider;
        this.modifier = modifier;
        this.shapeOrState = shapeOrState;
        this.colors = colors;
        this.startValue = startValue;
        this.endValue = endValue;
        this.sliderContent = sliderContent;
        this.steps = steps;
        this.variant = variant;
    }

    public SearchBarSliderLambda(
        SliderDefaults labelProvider,
        Object shapeOrState,
        Modifier modifier,
        boolean enabled,
        SliderColors colors,
        Function2 content,
        Function3 sliderContent,
        float startValue,
        float endValue,
        int steps,
        int variant,
        int classId
    ) {
        // Callers pass 1 for the RangeSliderState branch or another nonzero value for the
        // SliderState branch; passing 0 would send slider values to the search bar call, whose
        // casts expect a Function1 and a Shape.
        this.classId = classId;
        this.labelProvider = labelProvider;
        this.shapeOrState = shapeOrState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.content = content;
        this.sliderContent = sliderContent;
        this.startValue = startValue;
        this.endValue = endValue;
        this.steps = steps;
        this.variant = variant;
    }
}
