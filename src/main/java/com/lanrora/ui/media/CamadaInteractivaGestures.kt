/*
 * Turns pointer input into one drag, zoom and rotate gesture for the interactive layer. It waits
 * for a press, then reads the centroid pan, zoom and rotation from every later pointer event.
 * Start fires on the first change that is not neutral, and transform then fires for each event.
 * End fires after all pointers lift, but only if start ran.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChanged

/**
 * Gestos da camada interactiva num só gesto:
 * - um dedo simplesmente arrasta;
 * - dois dedos rodam/redimensionam sem precisar levantar o primeiro.
 */
internal suspend fun AwaitPointerEventScope.detectCamadaGestures(
    latestStart: State<() -> Unit>,
    latestTransform: State<(Float, Float, Float, Float) -> Unit>,
    latestEnd: State<() -> Unit>
) {
    // With requireUnconsumed set to false, a press that another handler already consumed still
    // begins the gesture.
    awaitFirstDown(requireUnconsumed = false)
    var started = false
    while (true) {
        val event = awaitPointerEvent()
        val zoom = event.calculateZoom()
        val rotation = event.calculateRotation()
        val pan = event.calculatePan()
        // A tap that never moves yields zoom 1, rotation 0 and zero pan, so no callback runs.
        if (!started && (zoom != 1f || rotation != 0f || pan != Offset.Zero)) {
            latestStart.value.invoke()
            started = true
        }
        if (started) {
            latestTransform.value.invoke(pan.x, pan.y, zoom, rotation)
            // Only pointers that moved are consumed, and only after the gesture has started.
            event.changes.forEach { if (it.positionChanged()) it.consume() }
        }
        if (event.changes.none { it.pressed }) break
    }
    if (started) latestEnd.value.invoke()
}
