/*
 * Orders chat messages by comparing createdAt strings lexically; a null createdAt counts as empty
 * and sorts first.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.ChatMessage
import kotlin.comparisons.compareValues

internal class LoadMessagesCreatedAtComparator : Comparator<ChatMessage> {
    override fun compare(a: ChatMessage, b: ChatMessage): Int = compareValues(a.createdAt ?: "", b.createdAt ?: "")
}
