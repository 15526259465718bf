/*
 * Runs Compose tap detection on a pointer input scope and forwards only double taps to the
 * supplied callback.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class DoubleTapHandler(
    private val onDoubleTap: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = { onDoubleTap() },
        )
    }
}
