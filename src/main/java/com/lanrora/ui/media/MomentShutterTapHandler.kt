/*
 * Turns presses on the shutter into either a tap or a hold. Each press waits up to 550 ms for
 * release; if the press is still down and boomerang is off, the hold callbacks bracket the rest of
 * it.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.withTimeoutOrNull

internal class MomentShutterTapHandler(
    private val boomerang: Boolean,
    private val onHoldStart: () -> Unit,
    private val onHoldEnd: () -> Unit,
    private val onTap: () -> Unit,
) : PointerInputEventHandler {
    /**
     * Reset at the start of each press and read by onTap, so a hold suppresses the tap on its
     * release.
     */
    private var pressBecameHold = false

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                pressBecameHold = false
                // null means the press was still down after 550 ms, i.e. a hold
                val held = withTimeoutOrNull(550L) {
                    tryAwaitRelease()
                }
                if (held == null && !boomerang) {
                    pressBecameHold = true
                    onHoldStart()
                    // Waits until the finger lifts or the gesture is cancelled, so onHoldEnd runs
                    // either way.
                    tryAwaitRelease()
                    onHoldEnd()
                }
            },
            onTap = { if (!pressBecameHold) onTap() },
        )
    }
}
