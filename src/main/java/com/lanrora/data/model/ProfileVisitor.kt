/*
 * Pairs a required visitorId with a visitedAt string and a profile, both defaulting to null.
 */
package com.lanrora.data.model

data class ProfileVisitor(
    val visitorId: Long,
    val visitedAt: String? = null,
    val profile: UserProfile? = null
)
