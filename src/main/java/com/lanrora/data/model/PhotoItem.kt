/*
 * Holds one profile media item (a photo by default) with its lock state and optional framing
 * values. The safe getters replace nulls with defaults and clamp the values, and hasCustomFrame
 * compares those clamped values with the defaults.
 */
package com.lanrora.data.model

/**
 * Фото профиля. [hasCustomFrame] — владелец задал зум/сдвиг кадра.
 */
data class PhotoItem(
    val id: Long,
    val url: String?,
    val previewUrl: String? = null,
    val position: Int? = null,
    val isMain: Boolean = false,
    val locked: Boolean = false,
    val unlockGranted: Boolean = false,
    val mediaKind: String = "PHOTO",
    val thumbUrl: String? = null,
    val durationSeconds: Int? = null,
    val lockReason: String? = null,
    val frameZoom: Float? = null,
    val frameOffsetX: Float? = null,
    val frameOffsetY: Float? = null,
    val frameFocusY: Float? = null,
    val swipeFields: List<String>? = null,
) {
    /**
     * This is false whenever frameZoom is null, even if the other fields are set. Otherwise, small
     * tolerances absorb float noise: for example, zoom 1.005 with offsets of 0.003 still counts as
     * the default frame.
     */
    val hasCustomFrame: Boolean get() =
        frameZoom != null && (
            kotlin.math.abs(safeFrameZoom - 1f) > 0.01f
                || kotlin.math.abs(safeFrameOffsetX) > 0.005f
                || kotlin.math.abs(safeFrameOffsetY) > 0.005f
                || kotlin.math.abs(safeFrameFocusY - 0.22f) > 0.01f
            )

    /**
     * A zoom of 3.0 reads as 2.4, and null reads as 1.
     */
    val safeFrameZoom: Float get() = (frameZoom ?: 1f).coerceIn(1f, 2.4f)
    val safeFrameOffsetX: Float get() = (frameOffsetX ?: 0f).coerceIn(-0.7f, 0.7f)
    val safeFrameOffsetY: Float get() = (frameOffsetY ?: 0f).coerceIn(-0.7f, 0.7f)
    val safeFrameFocusY: Float get() = (frameFocusY ?: 0.22f).coerceIn(0f, 1f)
}
