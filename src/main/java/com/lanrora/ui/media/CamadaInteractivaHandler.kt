/*
 * Forwards taps and long presses on an interactive canvas layer to the current callbacks held in
 * two State objects.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Toque y pulsación larga sobre una capa interactiva del lienzo del editor.
 */
internal class CamadaInteractivaHandler(
    private val latestLong: State<(() -> Unit)?>,
    private val latestTap: State<() -> Unit>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Long-press detection is decided once, when input starts: if the callback is null at that
        // moment, it stays off until the handler restarts.
        detectTapGestures(
            onLongPress =
                if (latestLong.value != null) {
                    { _ -> latestLong.value?.invoke() }
                } else {
                    null
                },
            onTap = { latestTap.value() },
        )
    }
}
