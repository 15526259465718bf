/*
 * Non-null counterpart of the preference model; its defaults equal that model's fallbacks, and it
 * omits connectionStyle and pendingActivation.
 */
package com.lanrora.data.model

data class IndividualCouplePreferenceRequest(
    val enabled: Boolean,
    val onlyCouples: Boolean = false,
    val seeCouples: Boolean = true,
    val seeFriends: Boolean = true,
    val coupleComposition: String = "ANY",
    val minAge: Int = 18,
    val maxAge: Int = 99,
    val maxDistanceKm: Int = 50,
)
