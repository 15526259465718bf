/*
 * Sets the unread message count to zero whenever the first visible list index is 0 or 1.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * Collecting suspends until the coroutine is cancelled.
 */
internal suspend fun observeFirstVisibleItem(listState: LazyListState, unreadMessageCount: MutableState<Int>) { snapshotFlow { listState.firstVisibleItemIndex }.collect { firstVisible -> if (firstVisible <= 1) unreadMessageCount.value = 0 } }
