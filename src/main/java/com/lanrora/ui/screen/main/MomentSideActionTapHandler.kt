/*
 * Tracks press state for a tap target. Each press sets the flag, waits for release or
 * cancellation, then clears it. Only a completed tap calls the click action.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class MomentSideActionTapHandler(
    private val isPressed: MutableState<Boolean>,
    private val onClick: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                isPressed.value = true
                tryAwaitRelease()
                isPressed.value = false
            },
            onTap = { onClick() }
        )
    }
}
