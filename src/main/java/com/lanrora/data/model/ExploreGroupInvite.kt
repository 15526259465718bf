/*
 * Records a group invite's token and creator, with optional timestamps and use cap, a use count
 * starting at zero, and a revoked flag.
 */
package com.lanrora.data.model

data class ExploreGroupInvite(
    val id: String,
    val token: String,
    val groupId: String,
    val createdBy: Long,
    val createdAt: String? = null,
    val expiresAt: String? = null,
    val maxUses: Int? = null,
    val usedCount: Int = 0,
    val revoked: Boolean = false,
)
