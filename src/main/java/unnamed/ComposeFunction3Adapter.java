/*
 * Lets either of two composable calls run as a three-argument function. The constructor captures
 * two values and a kind code, and invoke passes those two values followed by the modifier or
 * padding, the composer and the integer it receives.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.transactions.TransactionHistoryScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposeFunction3Adapter implements Function3 {
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;

   public ComposeFunction3Adapter(int kind, Object firstArg, Object secondArg) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      // Kind 0 selects the press-gesture call; any other kind renders the transaction history
      // content.
      switch (this.kind) {
         case 0:
            // The captured values must be a Function1 and an interaction source, or the casts
            // throw ClassCastException.
            return TextFieldPressGestureFilterKt.b((Function1)this.firstArg, (MutableInteractionSource)this.secondArg, (Modifier)first, (Composer)second, (Integer)third);
         default:
            return TransactionHistoryScreenKt.transactionHistoryContent((State)this.firstArg, (State)this.secondArg, (PaddingValues)first, (Composer)second, (Integer)third);
      }
   }
}
