/*
 * Orders messages by createdAt as plain strings; a missing timestamp counts as "" and sorts first.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.ChatMessage

import java.util.Comparator

class MergeConfirmedComparator : Comparator<ChatMessage> {

    override fun compare(a: ChatMessage, b: ChatMessage): Int =
        compareValues(a.createdAt ?: "", b.createdAt ?: "")
}
