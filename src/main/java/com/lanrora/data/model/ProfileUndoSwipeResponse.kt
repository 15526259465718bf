/*
 * Reports the target profile's type and id, a type, and the booleans pendingVoteCancelled and
 * sentSwipeRemoved.
 */
package com.lanrora.data.model

data class ProfileUndoSwipeResponse(
    val targetProfileType: String,
    val targetProfileId: Long,
    val type: String,
    val pendingVoteCancelled: Boolean,
    val sentSwipeRemoved: Boolean
)
