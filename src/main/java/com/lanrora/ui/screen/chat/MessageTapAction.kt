/*
 * Handles a tap on a chat message: in multi-select mode it adds or removes the message's id in the
 * selection, and otherwise it makes the message the context message.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.ChatMessage

internal class MessageTapAction(private val isSelected: Boolean, private val msgId: String, private val message: ChatMessage, private val isMultiSelectMode: MutableState<Boolean>, private val selectedMessageIds: MutableState<Set<String>>, private val contextMessage: MutableState<ChatMessage?>) : () -> Unit {
    /**
     * A new set is assigned so the state sees a new value; removing the last selected id ends
     * multi-select mode.
     */
    override fun invoke() { if (isMultiSelectMode.value) { val current = selectedMessageIds.value.toMutableSet(); if (isSelected) current.remove(msgId) else current.add(msgId); selectedMessageIds.value = current; if (current.isEmpty()) isMultiSelectMode.value = false } else contextMessage.value = message }
}
