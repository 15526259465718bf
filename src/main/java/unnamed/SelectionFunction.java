/*
 * Binds a Density and a MutableState to a one-argument callback and routes it to selection
 * helpers: selectors 0 and 3 expect a DpSize, selectors 1 and 2 a Function0. Selectors 0 and 1
 * call the selection-manager functions, and 2 and 3 the text-field selection functions; any
 * selector other than 0, 1 or 2 takes the default branch.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionFunction implements Function1 {
   public final int selector;
   public final Density density;
   public final MutableState state;

   public SelectionFunction(Density density, MutableState state, int selector) {
      this.selector = selector;
      this.density = density;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.selector) {
         case 0: {
            MutableState state = this.state;
            DpSize size = (DpSize)value;
            return SelectionManager_androidKt.b(this.density, state, size);
         }
         case 1: {
            MutableState state = this.state;
            Function0 function = (Function0)value;
            return SelectionManager_androidKt.j(this.density, state, function);
         }
         case 2: {
            MutableState state = this.state;
            Function0 function = (Function0)value;
            return TextFieldSelectionManager_androidKt.j(this.density, state, function);
         }
         // Because this branch casts to DpSize, an unexpected selector handed a Function0 fails
         // with ClassCastException.
         default: {
            MutableState state = this.state;
            DpSize size = (DpSize)value;
            return TextFieldSelectionManager_androidKt.f(this.density, state, size);
         }
      }
   }
}
