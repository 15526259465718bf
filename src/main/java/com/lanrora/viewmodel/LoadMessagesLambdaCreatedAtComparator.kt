/*
 * Compares messages by their createdAt text; null timestamps compare as empty, ahead of any
 * others.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.ChatMessage
import kotlin.comparisons.compareValues

internal class LoadMessagesLambdaCreatedAtComparator : Comparator<ChatMessage> {
    override fun compare(a: ChatMessage, b: ChatMessage): Int =
        compareValues(a.createdAt ?: "", b.createdAt ?: "")
}
