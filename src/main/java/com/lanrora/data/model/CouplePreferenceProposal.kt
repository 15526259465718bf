/*
 * Describes a proposed set of shared discovery preferences read through Gson; the three audience
 * flags use the values sent when present and otherwise derive from discoveryAudience.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class CouplePreferenceProposal(
    val id: Long,
    val proposedByUserId: Long,
    val discoveryAudience: String,
    val connectionStyle: String,
    @SerializedName("seeSingles") val rawSeeSingles: Boolean? = null,
    @SerializedName("seeCouples") val rawSeeCouples: Boolean? = null,
    @SerializedName("seeFriends") val rawSeeFriends: Boolean? = null,
    val minAge: Int,
    val maxAge: Int,
    val maxDistanceKm: Int,
    val onlyVerified: Boolean,
    val status: String,
    val canApprove: Boolean,
    val expiresAt: String
) {
    /**
     * For example, with seeSingles absent and audience "COUPLES", this is false; any other
     * audience gives true.
     */
    val seeSingles: Boolean get() = rawSeeSingles ?: (discoveryAudience != "COUPLES")
    /**
     * Only audience "PEOPLE" turns couples and friends off by default.
     */
    val seeCouples: Boolean get() = rawSeeCouples ?: (discoveryAudience != "PEOPLE")
    val seeFriends: Boolean get() = rawSeeFriends ?: (discoveryAudience != "PEOPLE")
}
