/*
 * Implements a one-argument function whose body is chosen by variant. Each case passes the two
 * stored ints, the stored target and the call argument to one of three static helpers. The target
 * and argument are cast to the types the chosen helper expects, so whoever constructs it must pair
 * variant with matching objects.
 */
package unnamed;

import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;

import kotlin.jvm.functions.Function1;

public final class Function1Dispatcher implements Function1 {
   public final int variant;
   public final Object target;
   public final int firstArg;
   public final int secondArg;

   /**
    * Fixes variant at 1, the case that passes the callback and a String argument to
    * OnboardingScreensKt.onInputChange.
    */
   public Function1Dispatcher(int firstArg, int secondArg, Function1 target) {
      this.variant = 1;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.target = target;
   }

   public Function1Dispatcher(int firstArg, int secondArg, int variant, Object target) {
      this.variant = variant;
      this.target = target;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public Object invoke(Object argument) {
      // Variant 0 expects a Path target and a ParagraphInfo argument, and 1 expects a Function1
      // target and a String argument. Any other value expects a KeylineList target and a
      // KeylineListScope argument; a wrong pairing throws ClassCastException.
      switch(this.variant) {
      case 0:
         int first = this.firstArg;
         int second = this.secondArg;
         Path path = (Path) this.target;
         ParagraphInfo paragraphInfo = (ParagraphInfo) argument;
         return MultiParagraph.a(path, first, second, paragraphInfo);
      case 1:
         int firstValue = this.firstArg;
         int secondValue = this.secondArg;
         Function1 callback = (Function1) this.target;
         String text = (String) argument;
         return OnboardingScreensKt.onInputChange(firstValue, secondValue, callback, text);
      default:
         int firstIndex = this.firstArg;
         int secondIndex = this.secondArg;
         KeylineList keylines = (KeylineList) this.target;
         KeylineListScope scope = (KeylineListScope) argument;
         return StrategyKt.a(keylines, firstIndex, secondIndex, scope);
      }
   }
}
