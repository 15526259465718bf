/*
 * Describes a group boost; every field has a default, level starts at 1, and timestamps are
 * nullable strings.
 */
package com.lanrora.data.model

data class GroupBoost(
    val id: String? = null,
    val groupId: String = "",
    val boostedBy: Long = 0L,
    val level: Int = 1,
    val boostedAt: String? = null,
    val expiresAt: String? = null
)
