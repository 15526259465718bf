package com.lanrora.viewmodel

import com.lanrora.data.model.ChatMessage

import kotlinx.coroutines.flow.FlowCollector

class MessagesCollector(
    private val vm: ChatViewModel,
    private val matchId: String
) : FlowCollector<ChatMessage> {

    override suspend fun emit(value: ChatMessage) {
        // A null result from sanitizeMessage drops the message: neither state nor cache changes.
        val sanitized = vm.sanitizeMessage(value)
        if (sanitized == null) return
        // id wins over _id. Without either, step 1 is skipped and the message can only replace a
        // pending one or be appended.
        val messageId = sanitized.id ?: sanitized._id
        // Verifica se é confirmação de mensagem local (WebSocket retorna nossa própria msg com ID real)
        val pendingMatch = if (sanitized.senderId == vm.currentUserId) {
            vm.findPendingMatch(sanitized)
        } else null

        val updated: List<ChatMessage> = run {
            // 1. Se a mensagem já existe pelo ID, substituímos (idempotência)
            if (messageId != null) {
                val existing = vm._messages.value
                val alreadyHas = existing.any { (it.id ?: it._id) == messageId }
                if (alreadyHas) {
                    return@run vm._messages.value.map {
                        if ((it.id ?: it._id) == messageId) sanitized else it
                    }
                }
            }
            // 2. Se é confirmação de mensagem local, substituímos a temp pelo ID real
            if (pendingMatch != null) {
                val tempId = pendingMatch.id ?: pendingMatch._id
                return@run vm._messages.value.map {
                    if ((it.id ?: it._id) == tempId) sanitized else it
                }
            }
            // 3. Senão, adiciona como nova mensagem (conversa em tempo real)
            vm._messages.value + sanitized
        }
        // createdAt is compared as a string, and a missing one sorts first as empty.
        val sorted = updated.sortedBy { it.createdAt ?: "" }
        vm._messages.value = sorted
        // The cache always gets the same sorted list that was published.
        vm.chatLocalCache.saveMessages(matchId, sorted)
    }
}
