package com.lanrora.data.model

/**
 * Body for replying to a photo comment.
 */
data class PhotoCommentReplyRequest(
    val text: String
)
