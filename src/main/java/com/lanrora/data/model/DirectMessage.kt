package com.lanrora.data.model

/**
 * Recado direto (fora de um match). Na caixa de entrada, [messages] traz a conversa do recado;
 * [resultingMatchId] aparece quando aceitar o recado gerou um match.
 */
data class DirectMessage(
    val id: String = "",
    val senderId: Long = 0L,
    val recipientId: Long = 0L,
    val message: String = "",
    val status: String = "PENDING",
    val createdAt: String? = null,
    val sentAt: String = "",
    val resultingMatchId: Long? = null,
    val sourceMomentId: String? = null,
    val messages: List<DirectMessage> = emptyList(),
)
