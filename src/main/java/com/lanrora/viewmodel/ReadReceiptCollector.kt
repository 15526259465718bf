/*
 * Applies read receipts for this match by setting status READ and readAt to the current local
 * time.
 */
package com.lanrora.viewmodel

import java.time.LocalDateTime

import kotlinx.coroutines.flow.FlowCollector

class ReadReceiptCollector(
    private val matchId: String,
    private val vm: ChatViewModel
) : FlowCollector<Pair<String, Long>?> {

    override suspend fun emit(value: Pair<String, Long>?) {
        // A null receipt is ignored, and a receipt for another match changes nothing.
        val (readMatchId, readerId) = value ?: return
        if (readMatchId == matchId) {
            vm._messages.value = vm._messages.value.map { msg ->
                if (msg.senderId != readerId && msg.status != "READ")
                    msg.copy(status = "READ", readAt = LocalDateTime.now().toString())
                else msg
            }
        }
    }
}
