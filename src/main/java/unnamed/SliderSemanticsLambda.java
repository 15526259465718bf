/*
 * Captures a range slider's enabled flag, state and value range so its semantics can be applied
 * later through a Function1 on a SemanticsPropertyReceiver. invoke forwards the three stored
 * values and the receiver to SliderKt.h when kind is 0, and to SliderKt.f for any other kind. The
 * stored values are read at invoke time and are not checked here.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderSemanticsLambda implements Function1 {
    public final int kind;
    public final boolean enabled;
    public final RangeSliderState rangeState;
    public final ClosedFloatingPointRange range;

    public SliderSemanticsLambda(boolean enabled, RangeSliderState rangeSliderState, ClosedFloatingPointRange closedFloatingPointRange, int i) {
        this.kind = i;
        this.enabled = enabled;
        this.rangeState = rangeSliderState;
        this.range = closedFloatingPointRange;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A non-SemanticsPropertyReceiver argument throws ClassCastException before either target
        // runs.
        switch (this.kind) {
            case 0:
                return SliderKt.h(enabled, rangeState, range, (SemanticsPropertyReceiver) obj);
            default:
                return SliderKt.f(enabled, rangeState, range, (SemanticsPropertyReceiver) obj);
        }
    }
}
