/*
 * Adapts a callback that receives a boxed Long into a call on one of two editor functions, each
 * given the same stored MutableLongState; the selector fixed at construction chooses which.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;

import com.lanrora.ui.media.MediaStudioEditorKt;

import kotlin.jvm.functions.Function1;

public final class LongStateFunction implements Function1 {
   public final int selector;
   public final MutableLongState state;

   public LongStateFunction(MutableLongState state, int selector) {
      this.selector = selector;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      int selector = this.selector;
      Long boxed = (Long)value;
      switch(selector) {
         case 0: {
            // Unboxing a null argument throws NullPointerException.
            long longValue = boxed;
            return MediaStudioEditorKt.durationChanged(this.state, longValue);
         }
         default: {
            long longValue = boxed;
            return MediaStudioEditorKt.setLongState(this.state, longValue);
         }
      }
   }
}
