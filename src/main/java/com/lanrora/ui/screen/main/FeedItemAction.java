/*
 * Maps each FeedItem to the key returned by unifiedFeedItemKey and holds no state.
 */
package com.lanrora.ui.screen.main;

import kotlin.jvm.functions.Function1;

public final class FeedItemAction implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    return LikesYouScreenKt.unifiedFeedItemKey((FeedItem) obj);
  }
}
