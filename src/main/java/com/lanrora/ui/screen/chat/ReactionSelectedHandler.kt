/*
 * Adds the chosen emoji as a reaction to one message through the view model.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.data.model.ChatMessage
import com.lanrora.viewmodel.ChatViewModel

internal class ReactionSelectedHandler(private val viewModel: ChatViewModel, private val message: ChatMessage) : (String) -> Unit {
    override fun invoke(emoji: String) {
        // When both id and _id are null, an empty id is sent.
        viewModel.addReaction(message.id ?: message._id ?: "", emoji)
    }
}
