/*
 * Makes a message the reply target and clears the context message in the same call.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.ChatMessage

internal class ReplyAction(private val message: ChatMessage, private val replyingTo: MutableState<ChatMessage?>, private val contextMessage: MutableState<ChatMessage?>) : () -> Unit { override fun invoke() { replyingTo.value = message; contextMessage.value = null } }
