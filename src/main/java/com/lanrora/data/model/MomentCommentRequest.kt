/*
 * Request body carrying only the text of a new moment comment.
 */
package com.lanrora.data.model

data class MomentCommentRequest(
    val content: String
)
