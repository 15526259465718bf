/*
 * Binds one MutableState to a one-argument function that routes the argument to one of nine static
 * helpers, chosen by $kind. Case 0 expects a MatchFilter and case 1 a Float. Cases 2 to 8 expect
 * an Animatable and call helpers named for X or Y offset updates from the swipe-card, exit and
 * snap-back paths.
 */
package com.lanrora.ui.screen.main;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class MainStateAction implements Function1 {
  // Selects which lambda body invoke() runs.
  public final int $kind;
  public final MutableState stateHolder;

  public MainStateAction(MutableState stateHolder, int kind) {
    this.$kind = kind;
    this.stateHolder = stateHolder;
  }

  @Override
  public final Object invoke(Object obj) {
    switch ($kind) {
      case 0:
        return MatchesHubScreenKt.applyMatchFilter(stateHolder, (MatchFilter) obj);
      case 1:
        // Unboxing throws NullPointerException on a null argument, so case 1 needs a non-null
        // Float.
        float floatValue = (Float) obj;
        return MomentFeedContentKt$CreateMomentDialog$1$1.setExportProgress(stateHolder, floatValue);
      case 2:
        return SwipeCardDeckKt$TopSwipeCard$6$1$1$1.updateOffsetX(stateHolder, (Animatable) obj);
      case 3:
        return SwipeCardDeckKt$TopSwipeCard$6$1$1$2.updateOffsetY(stateHolder, (Animatable) obj);
      case 4:
        return SwipeCardDeckKt$TopSwipeCard$animateExit$1$1.updateOffsetY(stateHolder, (Animatable) obj);
      case 5:
        return SwipeCardDeckKt$TopSwipeCard$animateExit$1$1$1.updateOffsetX(stateHolder, (Animatable) obj);
      case 6:
        return SwipeCardDeckKt$TopSwipeCard$animateExit$1$1$2.updateOffsetY(stateHolder, (Animatable) obj);
      case 7:
        return SwipeCardDeckKt$TopSwipeCard$snapBack$1$1$1.updateOffsetX(stateHolder, (Animatable) obj);
      // Any $kind above 7, or any negative value, ends here and calls the snapBack Y helper.
      default:
        return SwipeCardDeckKt$TopSwipeCard$snapBack$1$1$2.updateOffsetY(stateHolder, (Animatable) obj);
    }
  }
}
