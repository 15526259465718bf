/*
 * A no-argument function that captures the top card's offset, fly, snap, rotation and alpha
 * states, plus a drag callback and a coroutine scope, and hands all seven to resetExitAndSnapBack
 * each time it runs.
 */
package com.lanrora.ui.screen.main;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TopSwipeCardAction implements Function0 {
  public final MutableState offsetState;
  public final Function2 onDrag;
  public final CoroutineScope scope;
  public final MutableState flyState;
  public final MutableState snapState;
  public final MutableState rotationState;
  public final MutableState alphaState;

  /**
   * All seven values are stored as given, with no null checks.
   */
  public TopSwipeCardAction(MutableState offsetState, Function2 onDrag, CoroutineScope scope, MutableState flyState, MutableState snapState, MutableState rotationState, MutableState alphaState) {
    this.offsetState = offsetState;
    this.onDrag = onDrag;
    this.scope = scope;
    this.flyState = flyState;
    this.snapState = snapState;
    this.rotationState = rotationState;
    this.alphaState = alphaState;
  }

  @Override
  public final Object invoke() {
    // These local copies leave the behaviour unchanged, but the argument order must still match
    // resetExitAndSnapBack, with rotation before alpha.
    MutableState rotationState = this.rotationState;
    MutableState alphaState = this.alphaState;
    return SwipeCardDeckKt$TopSwipeCard$10$1.resetExitAndSnapBack(offsetState, onDrag, scope, flyState, snapState, rotationState, alphaState);
  }
}
