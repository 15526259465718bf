/*
 * Carries the fields for a new moment; every field has a default, so it can be built with no
 * arguments.
 */
package com.lanrora.data.model

data class CreateMomentRequest(
    val content: String? = null,
    val mediaAssetIds: List<String> = emptyList(),
    val mediaType: String = "TEXT",
    val musicTrackId: String? = null,
    val musicStartMs: Int? = null,
    val visibility: String = "GLOBAL",
    val commentPolicy: String = "ALL",
    val allowDirectMessage: Boolean = true,
    val allowShare: Boolean = true,
    val expiresInHours: Int = 24,
    val tags: List<String> = emptyList(),
    val latitude: Double? = null,
    val longitude: Double? = null,
    val venueName: String? = null,
    val venuePlaceId: String? = null,
)
