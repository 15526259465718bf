package com.lanrora.data.model

/** 活动评论作者摘要 */
data class EventAuthor(
    val id: Long? = null,
    val name: String = "",
    val photoUrl: String = "",
    val verified: Boolean = false,
)
