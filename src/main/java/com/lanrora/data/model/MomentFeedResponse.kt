/*
 * One page of moment posts plus a cursor string; items default empty.
 */
package com.lanrora.data.model

data class MomentFeedResponse(
    val items: List<MomentPost> = emptyList(),
    val nextCursor: String? = null
)
