/*
 * Holds a swipe result where match and pendingVoteId may be null and created defaults to true.
 */
package com.lanrora.data.model

data class ProfileSwipeResponse(
    val status: String,
    val isMatch: Boolean,
    val match: Match?,
    val type: String,
    val created: Boolean = true,
    val pendingVoteId: Long? = null
)
