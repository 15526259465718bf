/*
 * Pairs the acting and target profiles, each given by type and id, with a swipe type.
 */
package com.lanrora.data.model

data class ProfileSwipeRequest(
    val actorProfileType: String,
    val actorProfileId: Long,
    val targetProfileType: String,
    val targetProfileId: Long,
    val type: String
)
