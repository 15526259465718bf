/*
 * Carries chosen discovery preferences to send, with the verified-only filter on by default.
 */
package com.lanrora.data.model

data class CouplePreferenceRequest(
    val seeSingles: Boolean,
    val seeCouples: Boolean,
    val seeFriends: Boolean,
    val minAge: Int,
    val maxAge: Int,
    val maxDistanceKm: Int,
    val onlyVerified: Boolean = true
)
