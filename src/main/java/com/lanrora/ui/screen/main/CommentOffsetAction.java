/*
 * A one-argument function over a captured payload. When $kind is 0, it treats the payload as a
 * callback and forwards it with a tap Offset to runOnTap. For any other $kind, it compares the
 * payload with the argument as PhotoComment values through isSameComment.
 */
package com.lanrora.ui.screen.main;

import androidx.compose.ui.geometry.Offset;

import com.lanrora.data.model.PhotoComment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommentOffsetAction implements Function1 {
  // Selects which lambda body invoke() runs.
  public final int $kind;
  public final Object payload;

  public CommentOffsetAction(Object payload, int kind) {
    this.$kind = kind;
    this.payload = payload;
  }

  @Override
  public final Object invoke(Object obj) {
    switch ($kind) {
      case 0:
        return MomentFeedContentKt$MomentSideActionButton$2$1.runOnTap((Function0) payload, (Offset) obj);
      default:
        return SwipeDetailScreenKt$SwipeDetailScreen$13$5$1$1.isSameComment((PhotoComment) payload, (PhotoComment) obj);
    }
  }
}
