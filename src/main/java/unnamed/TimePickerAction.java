/*
 * Pairs a time picker state with a kind code so that one of four picker functions can run as a
 * no-argument callback.
 */
package unnamed;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;

import kotlin.jvm.functions.Function0;

public final class TimePickerAction implements Function0 {
   public final int kind;
   public final TimePickerState state;

   public TimePickerAction(int kind, TimePickerState state) {
      this.kind = kind;
      // The state is held by reference and passed to the chosen function each time invoke runs.
      this.state = state;
   }

   @Override
   public Object invoke() {
      int kind = this.kind;
      TimePickerState state = this.state;
      // Kinds 0, 1 and 2 each pick their own function; any other value falls through to the
      // fourth.
      switch (kind) {
         case 0:
            return TimePickerKt.f(state);
         case 1:
            return TimePickerKt.b(state);
         case 2:
            return TimePickerKt.j(state);
         default:
            return TimePickerKt.F(state);
      }
   }
}
