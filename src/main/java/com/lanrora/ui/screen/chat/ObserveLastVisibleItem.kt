/*
 * Asks the view model for older messages when the last visible item is near the end of the message
 * list.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.lanrora.data.model.ChatMessage
import com.lanrora.viewmodel.ChatViewModel

/**
 * With no visible items the index falls back to 0; with 10 messages, loading starts once index 7
 * is visible, and only while older messages remain.
 */
internal suspend fun observeLastVisibleItem(
    listState: LazyListState,
    viewModel: ChatViewModel,
    hasOlderMessages: State<Boolean>,
    messages: State<List<ChatMessage>>
) { snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect { lastVisible -> if (hasOlderMessages.value && messages.value.isNotEmpty() && lastVisible >= messages.value.size - 3) viewModel.loadOlderMessages() } }
