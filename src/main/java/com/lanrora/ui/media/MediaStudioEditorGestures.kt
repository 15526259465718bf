/*
 * Drives one pinch-zoom and pan gesture on the media background, updating zoom and normalized pan
 * in the edit state while keeping the image covering its box. The first real movement records one
 * undo snapshot. Each later event builds on latestState and sends the result out through
 * updateLive.
 */
package com.lanrora.ui.media

import android.graphics.Bitmap

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

import com.lanrora.util.MomentEditState

import kotlin.math.max

internal suspend fun AwaitPointerEventScope.awaitTransformGesture(
    bmp: Bitmap?,
    ehVideo: Boolean,
    boxWp: Float,
    boxHp: Float,
    latestState: State<MomentEditState>,
    undoStack: MutableState<List<MomentEditState>>,
    redoStack: MutableState<List<MomentEditState>>,
    latestOnChange: State<(MomentEditState) -> Unit>,
) {
    var pushedUndo = false
    awaitFirstDown(requireUnconsumed = true)
    do {
        val event = awaitPointerEvent()
        // Stops if another handler has already consumed this event.
        if (event.changes.any { it.isConsumed }) break
        // The state is reread on every event, so each increment is applied to what latestState
        // holds now, not to the state at touch-down.
        val scSnap = latestState.value
        val zoom = event.calculateZoom()
        val pan = event.calculatePan()
        if (zoom != 1f || pan != Offset.Zero) {
            if (!pushedUndo) {
                pushUndoSnapshot(undoStack, redoStack, scSnap)
                pushedUndo = true
            }
            // Zoom compounds on every event and is clamped to 1–5, so 4 × 1.5 gives 5.
            val newZoom = (scSnap.zoom * zoom).coerceIn(1f, 5f)
            // For a still image, the limits come from the cover-fit size. A 1000×500 bitmap in a
            // 400×400 box scales by 0.8 to 800×400, giving maxPx 200 and maxPy 0, which pins
            // vertical pan at 0. Quarter-turn rotations swap width and height first.
            val (maxPx, maxPy) =
                if (bmp != null && !ehVideo) {
                    val rot = scSnap.rotationDegrees % 180 != 0
                    val bw = if (rot) bmp.height.toFloat() else bmp.width.toFloat()
                    val bh = if (rot) bmp.width.toFloat() else bmp.height.toFloat()
                    val scaleFill = max(boxWp / bw, boxHp / bh)
                    ((bw * scaleFill * newZoom - boxWp) / 2f) to
                        ((bh * scaleFill * newZoom - boxHp) / 2f)
                } else {
                    ((boxWp * newZoom - boxWp) / 2f) to ((boxHp * newZoom - boxHp) / 2f)
                }
            // Pan is stored as a fraction of the limit, within -1..1. A 20 px drag with maxPx 200
            // lowers panXPct by 0.1.
            val dx = if (maxPx > 1f) (scSnap.panXPct - pan.x / maxPx).coerceIn(-1f, 1f) else 0f
            val dy = if (maxPy > 1f) (scSnap.panYPct - pan.y / maxPy).coerceIn(-1f, 1f) else 0f
            updateLive(
                latestState,
                latestOnChange,
                scSnap.copy(
                    zoom = newZoom,
                    panXPct = dx,
                    panYPct = dy,
                ),
            )
        }
        // Every event is consumed, including ones that change nothing, so other handlers ignore
        // this gesture.
        event.changes.forEach { it.consume() }
    } while (event.changes.any { it.pressed })
}
