/*
 * Builds a lazy-list item lambda that indexes straight into items and renders that message as a
 * SupportMessageBubble.
 */
package com.lanrora.ui.screen.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lanrora.data.model.SupportMessage

internal fun supportChatItemContent(
    items: List<SupportMessage>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    SupportMessageBubble(message = items[index])
}
