package com.lanrora.data.model

/** Corpo de POST messages/direct. */
data class DirectMessageRequest(
    val toUserId: Long,
    val text: String,
)
