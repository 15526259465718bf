/*
 * Holds a couple preference read through Gson, keeping nullable raw flags and exposing non-null
 * getters that fill defaults when a field is absent.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class IndividualCouplePreference(
    val enabled: Boolean = false,
    @SerializedName("onlyCouples")
    val rawOnlyCouples: Boolean? = null,
    @SerializedName("seeCouples")
    val rawSeeCouples: Boolean? = null,
    @SerializedName("seeFriends")
    val rawSeeFriends: Boolean? = null,
    @SerializedName("pendingActivation")
    val rawPendingActivation: Boolean? = null,
    val connectionStyle: String = "SHARED_EXPERIENCES",
    @SerializedName("coupleComposition")
    val rawCoupleComposition: String? = null,
    val minAge: Int = 18,
    val maxAge: Int = 99,
    val maxDistanceKm: Int = 50,
) {
    /**
     * Raw true still yields false unless enabled is also true.
     */
    val onlyCouples: Boolean
        get() = enabled && rawOnlyCouples == true

    val coupleComposition: String
        get() = rawCoupleComposition ?: "ANY"

    val pendingActivation: Boolean
        get() = rawPendingActivation == true

    /**
     * Null counts as true, so only an explicit false hides couples; seeFriends follows the same
     * rule.
     */
    val seeCouples: Boolean
        get() = rawSeeCouples != false

    val seeFriends: Boolean
        get() = rawSeeFriends != false
}
