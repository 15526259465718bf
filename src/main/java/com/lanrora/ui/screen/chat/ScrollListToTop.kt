/*
 * Animates the given lazy list back to its first item, index 0.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollListToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
