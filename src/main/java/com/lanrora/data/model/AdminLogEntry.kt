/*
 * Immutable admin log record; every property has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package com.lanrora.data.model

data class AdminLogEntry(
    val id: String? = null,
    val groupId: String = "",
    val actorId: Long = 0,
    val actorName: String? = null,
    val action: String = "",
    val targetUserId: Long? = null,
    val targetUserName: String? = null,
    val details: String? = null,
    val createdAt: String? = null
)
