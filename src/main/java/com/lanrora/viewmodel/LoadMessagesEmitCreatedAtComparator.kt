/*
 * Sorts messages by createdAt string order, where a missing createdAt becomes empty and comes
 * first.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.ChatMessage
import kotlin.comparisons.compareValues

internal class LoadMessagesEmitCreatedAtComparator : Comparator<ChatMessage> {
    override fun compare(a: ChatMessage, b: ChatMessage): Int = compareValues(a.createdAt ?: "", b.createdAt ?: "")
}
