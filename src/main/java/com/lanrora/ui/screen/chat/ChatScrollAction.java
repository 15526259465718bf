/*
 * Wraps one captured target in a no-argument function whose invoke() calls one of five static
 * helpers, chosen by $kind. Cases 0 to 3 treat the target as a LazyListState, and every other
 * $kind treats it as a MutableState.
 */
package com.lanrora.ui.screen.chat;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ChatScrollAction implements Function0 {
  // Selects which lambda body invoke() runs.
  public final int $kind;
  /**
   * Its real type must match the $kind passed with it, because each branch casts it on every call.
   */
  public final Object target;

  public ChatScrollAction(Object target, int kind) {
    this.$kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch ($kind) {
      case 0:
        return ChatScreenKt$ChatScreen$15$1.firstVisibleIndex((LazyListState) target);
      case 1:
        return ChatScreenKt$ChatScreen$16$1.lastVisibleIndex((LazyListState) target);
      case 2:
        return ExploreGroupChatScreenKt$ExploreGroupChatScreen$14$1.firstVisibleIndex((LazyListState) target);
      case 3:
        return ExploreGroupChatScreenKt$ExploreGroupChatScreen$6$1.lastVisibleIndex((LazyListState) target);
      default:
        return ExploreGroupMessageBubbleKt$TelegramMessageBubble$9$3$1.resetSwipeOffset((MutableState) target);
    }
  }
}
