/*
 * Turns pinch and drag gestures into a zoom factor and a pan offset, writing both into two
 * MutableState holders that the caller reads.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Cópia despachável do gestor de pan/zoom usado em [SwipeDetailScreen]. */
private class SwipeDetailPanZoomHandler(
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTransformGestures { _, pan, zoom, _ ->
        val s = (scale.value * zoom).coerceIn(1f, 4f)
        // The zoom multiplies the current scale and is clamped to 1–4, e.g. 3.5 × 1.5 = 5.25 is
        // stored as 4.
        scale.value = s
        // At scale 1 the offset resets to zero, dropping any pan.
        offset.value = if (s == 1f) Offset.Zero else offset.value + pan
    }
}
