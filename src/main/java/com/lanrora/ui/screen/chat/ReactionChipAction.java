/*
 * Pairs a no-argument callback with a selector, so that a tap position can be forwarded together
 * with the callback to one of two static ReactionChip helpers.
 */
package com.lanrora.ui.screen.chat;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReactionChipAction implements Function1 {
  // Selects which lambda body invoke() runs.
  public final int $kind;
  public final Function0 callback;

  public ReactionChipAction(int kind, Function0 callback) {
    this.$kind = kind;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object obj) {
    switch ($kind) {
      case 0:
        return EGChatOverlaysKt$ReactionChip$2$1.onLongPressTap(callback, (Offset) obj);
      // Any $kind except 0 lands here, not only 1.
      default:
        return EGChatOverlaysKt$ReactionChip$2$1.onTapClick(callback, (Offset) obj);
    }
  }
}
