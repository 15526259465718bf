package com.lanrora.ui.media

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Manual pinch detection using [calculateZoom]; reports zoom changes while
 * two or more pointers are pressed.
 */
internal suspend fun AwaitPointerEventScope.detectPinchZoom(
    onPinchZoom: (zoomChange: Float) -> Unit,
) {
    // Not requiring unconsumed lets a pinch start even if another handler consumed the down.
    awaitFirstDown(requireUnconsumed = false)
    do {
        val event = awaitPointerEvent()
        // Single-finger moves are ignored, so pans and taps pass through.
        if (event.changes.count { it.pressed } >= 2) {
            val zoom = event.calculateZoom()
            if (zoom != 1f) {
                onPinchZoom(zoom)
                event.changes.forEach { it.consume() }
            }
        }
    } while (event.changes.any { it.pressed })
}
