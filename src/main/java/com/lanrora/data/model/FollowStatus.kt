/*
 * Records whether one user follows another; both counts default to zero when omitted.
 */
package com.lanrora.data.model

data class FollowStatus(
    val followerId: Long,
    val followedId: Long,
    val following: Boolean,
    val followersCount: Long = 0,
    val followingCount: Long = 0
)
