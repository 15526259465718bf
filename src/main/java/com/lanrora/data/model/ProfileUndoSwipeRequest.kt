/*
 * Carries actor and target profile types and ids plus an expectedType; every field is required.
 */
package com.lanrora.data.model

data class ProfileUndoSwipeRequest(
    val actorProfileType: String,
    val actorProfileId: Long,
    val targetProfileType: String,
    val targetProfileId: Long,
    val expectedType: String
)
