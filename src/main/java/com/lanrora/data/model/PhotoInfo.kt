package com.lanrora.data.model

/**
 * Profile photo with moderation status and optional thumbnail.
 */
/**
 * frameZoom / frameOffsetX / frameOffsetY / frameFocusY — how the owner framed the photo.
 * Null on any field means "default" (no zoom, centred).
 */
data class PhotoInfo(
    val id: Long,
    val url: String,
    val isMain: Boolean,
    val status: String = "APPROVED",
    /** Small thumbnail. */
    val thumbUrl: String? = null,
    val locked: Boolean = false,
    /** Clamped to [1, 2.4] on read; null means 1. */
    val frameZoom: Float? = null,
    /** Horizontal pan, clamped to [-0.7, 0.7] on read; 0 = centred. */
    val frameOffsetX: Float? = null,
    /** Vertical pan, clamped to [-0.7, 0.7] on read; 0 = centred. */
    val frameOffsetY: Float? = null,
    /** Clamped to [0, 1] on read; null means 0.22. */
    val frameFocusY: Float? = null,
    val swipeFields: List<String>? = null,
) {
    /**
     * Out-of-range stored values snap to the nearest bound instead of being rejected. For example,
     * a zoom of 3.0 reads as 2.4 and 0.5 reads as 1.
     */
    val safeFrameZoom: Float get() = (frameZoom ?: 1f).coerceIn(1f, 2.4f)
    val safeFrameOffsetX: Float get() = (frameOffsetX ?: 0f).coerceIn(-0.7f, 0.7f)
    val safeFrameOffsetY: Float get() = (frameOffsetY ?: 0f).coerceIn(-0.7f, 0.7f)
    /**
     * An unset focus reads as 0.22, the default that PhotoItem.hasCustomFrame compares against.
     */
    val safeFrameFocusY: Float get() = (frameFocusY ?: 0.22f).coerceIn(0f, 1f)
}
