/*
 * Holds a group post with its nested comments and reactions, plus three boolean flags about the
 * author and the current user.
 */
package com.lanrora.data.model

/**
 * Only id, groupId and authorId are required; every other field defaults to null, false or an
 * empty list.
 */
data class ExploreGroupPost(
    val id: String,
    val groupId: String,
    val authorId: Long,
    val content: String? = null,
    val mediaUrl: String? = null,
    val createdAt: String? = null,
    val mine: Boolean = false,
    val viewerFollowsAuthor: Boolean = false,
    val canInteract: Boolean = false,
    val comments: List<ExploreGroupPostComment> = emptyList(),
    val reactions: List<ExploreGroupPostReaction> = emptyList(),
)
