/*
 * Holds one moment post as Gson reads it, keeping the optional server fields as nullable raw
 * properties under their JSON names. Computed getters then turn each raw value into a non-null
 * default on every read, so callers need no null checks while the raw fields still show whether
 * the server sent a value.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class MomentPost(
    val id: String,
    val author: MomentAuthor,
    val content: String? = null,
    @SerializedName("mediaType") val rawMediaType: String? = null,
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null,
    val musicTrackId: String? = null,
    @SerializedName("visibility") val rawVisibility: String? = null,
    @SerializedName("commentPolicy") val rawCommentPolicy: String? = null,
    @SerializedName("allowDirectMessage") val rawAllowDirectMessage: Boolean? = null,
    @SerializedName("allowShare") val rawAllowShare: Boolean? = null,
    val city: String? = null,
    val venueName: String? = null,
    val distanceKm: Double? = null,
    @SerializedName("tags") val rawTags: List<String>? = null,
    val createdAt: String? = null,
    val expiresAt: String? = null,
    @SerializedName("moderationStatus") val rawModerationStatus: String? = null,
    val moderationReason: String? = null,
    @SerializedName("moderationLabels") val rawModerationLabels: List<String>? = null,
    @SerializedName("processingStatus") val rawProcessingStatus: String? = null,
    @SerializedName("viewerState") val rawViewerState: MomentViewerState? = null,
    @SerializedName("stats") val rawStats: MomentStats? = null,
    @SerializedName("comments") val rawComments: List<MomentComment>? = null
) {
    /**
     * Each getter below computes its fallback on every access and caches nothing, so the raw field
     * stays the only stored value.
     */
    val mediaType: String
        get() = rawMediaType ?: "TEXT"

    val visibility: String
        get() = rawVisibility ?: "GLOBAL"

    val commentPolicy: String
        get() = rawCommentPolicy ?: "ALL"

    /**
     * Only an explicit false turns this off; null and true both give true, and allowShare follows
     * the same rule.
     */
    val allowDirectMessage: Boolean
        get() = rawAllowDirectMessage != false

    val allowShare: Boolean
        get() = rawAllowShare != false

    val tags: List<String>
        get() = rawTags ?: emptyList()

    /**
     * A post whose status is missing reads as APPROVED.
     */
    val moderationStatus: String
        get() = rawModerationStatus ?: "APPROVED"

    val moderationLabels: List<String>
        get() = rawModerationLabels ?: emptyList()

    val processingStatus: String
        get() = rawProcessingStatus ?: "READY"

    /**
     * When the raw value is null, a new default MomentViewerState is built on each read.
     */
    val viewerState: MomentViewerState
        get() = rawViewerState ?: MomentViewerState()

    val stats: MomentStats
        get() = rawStats ?: MomentStats()

    val comments: List<MomentComment>
        get() = rawComments ?: emptyList()
}
