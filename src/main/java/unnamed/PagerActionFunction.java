/*
 * Packages a PagerState and a CoroutineScope as a no-argument function. Its invoke passes both to
 * a screen handler or to one of four pager helpers, chosen by variant.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;

import com.lanrora.ui.screen.main.MomentFeedContentKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PagerActionFunction implements Function0 {
   public final int variant;
   public final CoroutineScope scope;
   public final PagerState state;

   public PagerActionFunction(PagerState state, CoroutineScope scope, int variant) {
      this.variant = variant;
      this.state = state;
      this.scope = scope;
   }

   /**
    * Defaults to variant 0, the MomentFeedContentKt.onPagerAction case.
    */
   public PagerActionFunction(PagerState state, CoroutineScope scope) {
      this.variant = 0;
      this.scope = scope;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Variants 0 to 3 map to onPagerAction and helpers b, e and d; any other value uses helper
      // g.
      switch(this.variant) {
      case 0:
         return MomentFeedContentKt.onPagerAction(this.state, this.scope);
      case 1:
         return PagerKt.b(this.state, this.scope);
      case 2:
         return PagerKt.e(this.state, this.scope);
      case 3:
         return PagerKt.d(this.state, this.scope);
      default:
         return PagerKt.g(this.state, this.scope);
      }
   }
}
