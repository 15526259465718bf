/*
 * Binds one match and two mutable states to a composable lambda taking a Composer and boxed
 * changed flags; invoke forwards them unchanged to one of two matches-hub functions. Selector 0
 * picks the row details, and any other value picks the actions.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.Match;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.jvm.functions.Function2;

public final class MatchComposable implements Function2 {
   public final int selector;
   public final Match match;
   public final MutableState sheetState;
   public final MutableState tabState;

   public MatchComposable(Match match, MutableState sheetState, MutableState tabState, int selector) {
      this.selector = selector;
      this.match = match;
      this.sheetState = sheetState;
      this.tabState = tabState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int selector = this.selector;
      MutableState tabState = this.tabState;
      MutableState sheetState = this.sheetState;
      Match match = this.match;
      Composer composer = (Composer)composerArg;
      // A null changed argument throws NullPointerException on unboxing.
      int changed = (Integer)changedArg;
      switch(selector) {
         case 0:
            return MatchesHubScreenKt.chatMatchRowDetails(match, sheetState, tabState, composer, changed);
         default:
            return MatchesHubScreenKt.renderMatchActions(match, sheetState, tabState, composer, changed);
      }
   }
}
