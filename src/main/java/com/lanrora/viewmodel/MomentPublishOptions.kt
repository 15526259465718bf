/*
 * Holds the settings for publishing a moment: by default the post is globally visible, allows
 * direct messages and sharing, and expires after 24 hours.
 */
package com.lanrora.viewmodel

data class MomentPublishOptions(
    val visibility: String = "GLOBAL",
    val musicTrackId: String? = null,
    val musicStartMs: Int? = null,
    val tags: List<String> = emptyList(),
    val latitude: Double? = null,
    val longitude: Double? = null,
    val venueName: String? = null,
    val venuePlaceId: String? = null,
    val allowDirectMessage: Boolean = true,
    val allowShare: Boolean = true,
    val expiresInHours: Int = 24
)
