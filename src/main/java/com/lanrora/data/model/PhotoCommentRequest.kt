package com.lanrora.data.model

/** Body for creating a photo comment. */
data class PhotoCommentRequest(
    val photoOwnerId: Long,
    val photoKey: String,
    val text: String
)
