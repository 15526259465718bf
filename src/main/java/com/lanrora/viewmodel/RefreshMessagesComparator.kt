/*
 * Orders messages by createdAt as plain strings; a missing timestamp counts as "" and sorts first.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.ChatMessage

import java.util.Comparator

class RefreshMessagesComparator : Comparator<ChatMessage> {

    override fun compare(m1: ChatMessage, m2: ChatMessage): Int =
        compareValues(m1.createdAt ?: "", m2.createdAt ?: "")
}
