/*
 * Marks a view-once message as opened, using id or else _id, and does nothing when both are null.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.data.model.ChatMessage
import com.lanrora.viewmodel.ChatViewModel

internal class ViewOnceOpenedAction(private val message: ChatMessage, private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() {
        (message.id ?: message._id)?.let { id -> viewModel.markViewOnceOpened(id) }
    }
}
