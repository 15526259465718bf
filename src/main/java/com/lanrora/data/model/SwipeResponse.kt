/*
 * Swipe result with a match flag and an optional match, and created defaults to true.
 */
package com.lanrora.data.model

data class SwipeResponse(
    val isMatch: Boolean,
    val match: Match?,
    val type: String,
    val created: Boolean = true
)
