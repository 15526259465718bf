/*
 * Comment on a moment post; moderation status defaults to APPROVED and deletion to not allowed.
 */
package com.lanrora.data.model

data class MomentComment(
    val id: String,
    val postId: String,
    val authorId: Long,
    val authorName: String? = null,
    val authorPhotoUrl: String? = null,
    val content: String,
    val createdAt: String? = null,
    val moderationStatus: String = "APPROVED",
    val canDelete: Boolean = false
)
