/*
 * Data model for one message on a support ticket; isAdmin marks messages sent by an admin.
 */
package com.lanrora.data.model

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class SupportMessage(
    val id: Long = 0L,
    val ticketId: Long = 0L,
    val senderId: Long = 0L,
    val isAdmin: Boolean = false,
    val message: String = "",
    val createdAt: String? = null
)
