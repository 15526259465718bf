/*
 * One swipe recorded for a couple profile; the target is identified by a type string plus an id,
 * and resolvedByUserId defaults to null.
 */
package com.lanrora.data.model

data class CoupleSwipeVote(
    val id: Long,
    val coupleProfileId: Long,
    val targetProfileType: String,
    val targetProfileId: Long,
    val swipeType: String,
    val initiatedByUserId: Long,
    val resolvedByUserId: Long? = null,
    val status: String,
    val createdAt: String
)
