/*
 * Turns drags on a preview into moves of a crop position kept as X and Y fractions in 0..1. The
 * position lives in state objects shared with the caller. Each drag step reads the current preview
 * size from previewSize.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

/** Arrastar move a posição do recorte, normalizada pelo tamanho da pré-visualização (0..1). */
internal class CoverCropDragHandler(
    private val previewSize: MutableState<IntSize>,
    private val positionX: MutableDoubleState,
    private val positionY: MutableDoubleState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDrag = { change, dragAmount ->
                change.consume()
                if (previewSize.value.width > 0 && previewSize.value.height > 0) {
                    // Pixels become a fraction of the preview and are negated, so a 100 px drag
                    // right on a 400 px preview lowers positionX by 0.25. The sum is then clamped
                    // to 0..1, and the size check above skips any drag that comes before a
                    // measured size, which would otherwise divide by zero.
                    val panX = -dragAmount.x / previewSize.value.width
                    val panY = -dragAmount.y / previewSize.value.height
                    positionX.doubleValue = (positionX.doubleValue + panX).coerceIn(0.0, 1.0)
                    positionY.doubleValue = (positionY.doubleValue + panY).coerceIn(0.0, 1.0)
                }
            }
        )
    }
}
