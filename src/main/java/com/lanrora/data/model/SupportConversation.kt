/*
 * Pairs a nullable ticket with its messages; with no arguments it gives a null ticket and no
 * messages.
 */
package com.lanrora.data.model

data class SupportConversation(
    val ticket: SupportTicket? = null,
    val messages: List<SupportMessage> = emptyList()
)
