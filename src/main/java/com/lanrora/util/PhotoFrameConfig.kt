/*
 * Holds a photo's zoom, pan offsets and vertical focus; clamped() keeps them in range, with the
 * pan bounded by the zoom.
 */
package com.lanrora.util

import kotlin.ranges.coerceIn

data class PhotoFrameConfig(
    val zoom: Float = 1f,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
    val focusY: Float = 0.22f,
) {
    fun clamped(): PhotoFrameConfig {
        val safeZoom = zoom.coerceIn(1f, 2.4f)
        // Zoom 2 allows offsets within ±0.5, and the maximum zoom of 2.4 gives exactly 0.7.
        val maxShift = ((safeZoom - 1f) / 2f).coerceIn(0f, 0.7f)
        return copy(
            zoom = safeZoom,
            offsetX = offsetX.coerceIn(-maxShift, maxShift),
            offsetY = offsetY.coerceIn(-maxShift, maxShift),
            focusY = focusY.coerceIn(0f, 1f),
        )
    }
}
