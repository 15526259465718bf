/*
 * Holds one emoji reaction from a user, linked to its post and group.
 */
package com.lanrora.data.model

data class ExploreGroupPostReaction(
    val id: String,
    val postId: String,
    val groupId: String,
    val userId: Long,
    val emoji: String,
    val reactedAt: String? = null,
)
