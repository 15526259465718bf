/*
 * A Compose content callback that, when called with a Composer and an int, passes its stored
 * coach-mark arguments on to one of two CoachMarksKt functions and returns that function's result.
 * The selector fixed at construction picks the target: 0 reruns the coach marks, and any other
 * value takes the on-update variant. All fields are final, so one instance always makes the same
 * call with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.component.CoachAlvos;
import com.lanrora.ui.component.CoachMarksKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoachMarksContentLambda implements Function2 {
    public final int selector;
    public final CoachAlvos alvos;
    public final int index;
    public final List items;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final float xOffset;
    public final float yOffset;

    /**
     * The parameters arrive in the same order as the leading arguments of the forwarded call, with
     * selector added last.
     */
    public CoachMarksContentLambda(List list, CoachAlvos coachAlvos, float f, float f2, Function1 function1, Function0 function0, int i, int i2) {
        this.selector = i2;
        this.items = list;
        this.alvos = coachAlvos;
        this.xOffset = f;
        this.yOffset = f2;
        this.onChange = function1;
        this.onDismiss = function0;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer, or this cast throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return CoachMarksKt.rerunCoachMarksInternal(this.items, this.alvos, this.xOffset, this.yOffset, this.onChange, this.onDismiss, this.index, composer, intValue);
            // Any selector other than 0, negatives included, takes the update path.
            default:
                return CoachMarksKt.rerunCoachMarksInternalOnUpdate(this.items, this.alvos, this.xOffset, this.yOffset, this.onChange, this.onDismiss, this.index, composer, intValue);
        }
    }
}
