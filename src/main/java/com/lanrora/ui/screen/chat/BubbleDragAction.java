/*
 * Bundles a drag threshold and a MutableState into a two-argument function that forwards each
 * pointer change and drag amount to applyHorizontalDrag, along with both captured values.
 */
package com.lanrora.ui.screen.chat;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

public final class BubbleDragAction implements Function2 {
  public final float threshold;
  public final MutableState state;

  public BubbleDragAction(MutableState state, float threshold) {
    this.threshold = threshold;
    this.state = state;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    PointerInputChange change = (PointerInputChange) obj;
    // Unboxing throws NullPointerException on a null second argument and ClassCastException if it
    // is not a Float.
    float floatValue = (Float) obj2;
    return ExploreGroupMessageBubbleKt$TelegramMessageBubble$9$3$1.applyHorizontalDrag(threshold, state, change, floatValue);
  }
}
