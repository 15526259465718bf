/*
 * Animates the list back to its first item and suspends until that scroll ends.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(listState: LazyListState) { listState.animateScrollToItem(0) }
