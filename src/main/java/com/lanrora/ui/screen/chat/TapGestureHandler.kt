/*
 * Listens for taps and long presses on a message bubble and calls onLongPress only when the
 * message is not deleted; the press offset is passed along but never used.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class TapGestureHandler(
    private val isDeleted: Boolean,
    private val onLongPress: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { invokeLongPress(isDeleted, onLongPress, it) },
            onTap = { ignoreTapOffset(it) }
        )
    }

    companion object {
        /**
         * Deleted messages swallow the long press, so nothing is called for them.
         */
        private fun invokeLongPress(isDeleted: Boolean, onLongPress: () -> Unit, offset: Offset) {
            if (!isDeleted) onLongPress()
        }

        // A plain tap on the bubble does nothing
        private fun ignoreTapOffset(offset: Offset) {
        }
    }
}
