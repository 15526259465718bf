package com.lanrora.data.model

/** 活动评论条目 */
data class EventCommentItem(
    val id: String = "",
    val author: EventAuthor = EventAuthor(),
    val content: String = "",
    val createdAt: String = "",
    val parentId: String? = null,
    val replyCount: Long = 0,
    val likeCount: Long = 0,
    val viewerLiked: Boolean = false,
)
