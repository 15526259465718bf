/*
 * Holds one comment, linked to its post and group by string ids.
 */
package com.lanrora.data.model

data class ExploreGroupPostComment(
    val id: String,
    val postId: String,
    val groupId: String,
    val authorId: Long,
    val content: String,
    val createdAt: String? = null,
)
