/*
 * A no-argument callback that requests a scroll by writing the replied-to message's id into shared
 * Compose state.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState

import com.lanrora.data.model.ExploreGroupMessage

internal class ScrollToReplyMessageAction(
    private val replyToMessage: ExploreGroupMessage?,
    private val scrollToMessageId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Nothing is written if there is no reply target or it has no id.
        replyToMessage?.id?.let { scrollToMessageId.value = it }
    }
}
