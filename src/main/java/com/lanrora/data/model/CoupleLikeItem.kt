/*
 * Holds one swipe made by a profile; every field has a default.
 */
package com.lanrora.data.model

data class CoupleLikeItem(
    val actorProfileType: String = "INDIVIDUAL",
    val actorProfileId: Long = 0,
    val swipeType: String = "LIKE",
    val createdAt: String? = null,
)
