/*
 * Records one outgoing swipe: the target's id, the swipe type, and an optional time and profile.
 */
package com.lanrora.data.model

data class LikedByMeItem(
    val swipedId: Long,
    val type: String,
    val createdAt: String? = null,
    val profile: UserProfile? = null
)
