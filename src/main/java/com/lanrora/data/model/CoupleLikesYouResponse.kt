/*
 * Wraps a count, an allowed flag and swipe items; empty by default.
 */
package com.lanrora.data.model

data class CoupleLikesYouResponse(
    val count: Int = 0,
    val allowed: Boolean = false,
    val items: List<CoupleLikeItem> = emptyList(),
)
