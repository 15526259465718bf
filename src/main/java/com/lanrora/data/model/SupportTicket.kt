/*
 * Data model for a support ticket; subject, category, status and priority are free strings.
 */
package com.lanrora.data.model

/**
 * Every field has a default, and both timestamps are nullable strings that stay null unless given.
 */
data class SupportTicket(
    val id: Long = 0L,
    val userId: Long = 0L,
    val subject: String = "",
    val category: String = "",
    val status: String = "",
    val priority: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null
)
