/*
 * Turns a float into a Boolean result for a range slider. The captured value range and
 * RangeSliderState are passed, together with the unboxed float, to one of two SliderKt functions
 * chosen by classId, and the primitive result is boxed back.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RangeSliderCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final ClosedFloatingPointRange range;
    public final RangeSliderState state;

    public RangeSliderCallback(ClosedFloatingPointRange closedFloatingPointRange, RangeSliderState rangeSliderState, int i) {
        this.classId = i;
        this.range = closedFloatingPointRange;
        this.state = rangeSliderState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean m;
        int i = this.classId;
        RangeSliderState rangeSliderState = this.state;
        ClosedFloatingPointRange closedFloatingPointRange = this.range;
        // The argument is unboxed before dispatch, so a null or non-Float value throws in both
        // cases.
        float floatValue = ((Float) obj).floatValue();
        switch (i) {
            case 0:
                m = SliderKt.x(closedFloatingPointRange, rangeSliderState, floatValue);
                break;
            default:
                m = SliderKt.m(closedFloatingPointRange, rangeSliderState, floatValue);
                break;
        }
        // Boolean.valueOf returns the shared TRUE or FALSE instance rather than allocating a new
        // one.
        return Boolean.valueOf(m);
    }
}
