/*
 * Immutable record of one uploaded media item; only id and type are required.
 */
package com.lanrora.data.model

/**
 * Statuses default to PROCESSING and PENDING; URLs, dimensions, duration and error text default to
 * null.
 */
data class MomentMediaUpload(
    val id: String,
    val type: String,
    val originalUrl: String? = null,
    val processedUrl: String? = null,
    val thumbnailUrl: String? = null,
    val processingStatus: String = "PROCESSING",
    val moderationStatus: String = "PENDING",
    val moderationReason: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val durationMs: Long? = null,
    val errorMessage: String? = null,
)
