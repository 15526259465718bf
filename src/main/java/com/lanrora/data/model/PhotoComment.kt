package com.lanrora.data.model

/**
 * One comment under a photo. `replyStatus` defaults to `NONE`.
 */
data class PhotoComment(
    val id: String,
    val photoOwnerId: Long,
    val photoKey: String,
    val authorId: Long? = null,
    val text: String,
    val createdAt: String? = null,
    val replyStatus: String = "NONE",
    val repliedAt: String? = null,
    val replyMatchId: Long? = null,
    val replyDmId: String? = null,
    val authorHidden: Boolean = false
)
