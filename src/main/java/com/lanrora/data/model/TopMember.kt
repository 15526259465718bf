/*
 * Holds one member's name, optional photo and message count, and every field has a default.
 */
package com.lanrora.data.model

data class TopMember(
    val userId: Long = 0,
    val name: String = "",
    val photoUrl: String? = null,
    val messagesCount: Int = 0
)
