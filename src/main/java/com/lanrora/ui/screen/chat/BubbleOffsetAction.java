/*
 * A stateless one-argument function that casts its input to Offset and returns whatever
 * ignoreTapOffset returns for it.
 */
package com.lanrora.ui.screen.chat;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class BubbleOffsetAction implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    return ExploreGroupMessageBubbleKt$TelegramMessageBubble$9$4$3$1$1.ignoreTapOffset((Offset) obj);
  }
}
