/*
 * Adapts a Choreographer frame callback to one of two frame-time handlers, and variant decides
 * both the handler and the type the stored target is cast to.
 */
package unnamed;

import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {
   public final int variant;
   public final Object target;

   public FrameCallbackDispatcher(Object target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   // Forwards the frame time to the callback selected by variant.
   @Override
   public final void doFrame(long frameTimeNanos) {
      // Variant 0 needs target to be a CancellableContinuation; any other value casts it to
      // Runnable, so a mismatched pair fails with ClassCastException at frame time.
      switch(this.variant) {
      case 0:
         HandlerDispatcherKt.a((CancellableContinuation) this.target, frameTimeNanos);
         break;
      default:
         TextInputServiceAndroid_androidKt.b((Runnable) this.target, frameTimeNanos);
      }
   }
}
