/*
 * Records a freehand stroke on the drawing layer during a drag and hands it to the latest finish
 * callback when the drag ends. Each point is divided by the layer's pixel size, so points inside
 * the layer fall in 0..1. Points are kept in a caller-supplied MutableState. Color, width and
 * brush type are read from State only when the stroke is finished.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.lanrora.util.DrawStroke
import com.lanrora.util.TipoPincel

/**
 * Capa de dibujo sobre el lienzo del editor.
 *
 * Registra el trazo en curso en coordenadas normalizadas al tamaño de la capa.
 */
internal class MomentDrawLayerDragHandler(
    private val layerSize: MutableState<IntSize>,
    private val current: MutableState<List<Pair<Float, Float>>>,
    private val latestOnFinished: State<(DrawStroke) -> Unit>,
    private val latestColor: State<Int>,
    private val latestWidth: State<Float>,
    private val latestTipo: State<TipoPincel>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // A zero-size layer makes the handler return at once instead of producing infinite or NaN
        // points. The size is checked only when input starts.
        if (layerSize.value.width == 0 || layerSize.value.height == 0) return
        detectDragGestures(
            onDragStart = { offset ->
                current.value =
                    listOf(
                        Pair(
                            offset.x / layerSize.value.width,
                            offset.y / layerSize.value.height,
                        )
                    )
            },
            onDragEnd = {
                if (current.value.size >= 2) {
                    // Strokes with fewer than two points are discarded, but the in-progress list
                    // is still cleared.
                    latestOnFinished.value(
                        DrawStroke(
                            points = current.value,
                            colorArgb = latestColor.value,
                            widthPct = latestWidth.value,
                            tipo = latestTipo.value,
                        )
                    )
                }
                clearCurrentStroke(current)
            },
            onDragCancel = { clearCurrentStroke(current) },
            onDrag = { change, _ ->
                change.consume()
                current.value =
                    current.value +
                        Pair(
                            change.position.x / layerSize.value.width,
                            change.position.y / layerSize.value.height,
                        )
            },
        )
    }

    /**
     * Clearing runs after both end and cancel, so a cancelled drag never reaches the finish
     * callback and leaves no partial stroke behind.
     */
    private companion object {
        /** Limpia el trazo en curso. */
        fun clearCurrentStroke(current: MutableState<List<Pair<Float, Float>>>) {
            current.value = emptyList()
        }
    }
}
