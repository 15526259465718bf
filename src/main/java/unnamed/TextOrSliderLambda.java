/*
 * Lets one two-argument function class serve two unrelated composables:
 * ExploreScreenKt.exploreTextField (kind 0) and SliderKt.u (kind 1). Each constructor sets kind
 * itself and stores its arguments in shared generic slots. invoke casts the slots back for the
 * chosen target and passes the Composer and the unboxed Integer last.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.main.ExploreScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class TextOrSliderLambda implements Function2 {
    public final int kind;
    /**
     * For kind 0 the generic slots hold a String, a String, KeyboardOptions and a Function2. For
     * kind 1 they hold two ClosedFloatingPointRange values, a Function0 and SliderColors.
     */
    public final Object firstValue;
    public final Function1 callback;
    public final Object secondValue;
    public final Modifier modifier;
    public final boolean enabled;
    public final int number;
    public final Object thirdValue;
    public final Object fourthValue;
    public final int changed;
    public final int defaults;

    /**
     * Text-field constructor. kind is fixed at 0, so the first branch's String and KeyboardOptions
     * casts match these slots.
     */
    public TextOrSliderLambda(String str, Function1 function1, String str2, Modifier modifier, boolean z, int i, KeyboardOptions keyboardOptions, Function2 function2, int i2, int i3) {
        this.kind = 0;
        this.firstValue = str;
        this.callback = function1;
        this.secondValue = str2;
        this.modifier = modifier;
        this.enabled = z;
        this.number = i;
        this.thirdValue = keyboardOptions;
        this.fourthValue = function2;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Slider constructor. kind is fixed at 1, and the second range is stored in secondValue and
     * the Function0 in thirdValue, matching the order of the slider call.
     */
    public TextOrSliderLambda(ClosedFloatingPointRange closedFloatingPointRange, Function1 function1, Modifier modifier, boolean z, ClosedFloatingPointRange closedFloatingPointRange2, int i, Function0 function0, SliderColors sliderColors, int i2, int i3) {
        this.kind = 1;
        this.firstValue = closedFloatingPointRange;
        this.callback = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.secondValue = closedFloatingPointRange2;
        this.number = i;
        this.thirdValue = function0;
        this.fourthValue = sliderColors;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ExploreScreenKt.exploreTextField((String) this.firstValue, this.callback, (String) this.secondValue, this.modifier, this.enabled, this.number, (KeyboardOptions) this.thirdValue, (Function2) this.fourthValue, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // kind is final and only these two constructors set it, so this branch runs only for
            // instances built with the slider constructor.
            default:
                return SliderKt.u((ClosedFloatingPointRange) this.firstValue, this.callback, this.modifier, this.enabled, (ClosedFloatingPointRange) this.secondValue, this.number, (Function0) this.thirdValue, (SliderColors) this.fourthValue, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
