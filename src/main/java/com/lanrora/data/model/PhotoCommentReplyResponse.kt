package com.lanrora.data.model

/**
 * Result of replying to a photo comment.
 */
data class PhotoCommentReplyResponse(
    val type: String,
    val matchId: Long? = null,
    val messageId: String? = null,
    val dmId: String? = null
)
