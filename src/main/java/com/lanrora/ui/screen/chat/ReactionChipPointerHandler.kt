package com.lanrora.ui.screen.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer handler for a reaction chip: long press and tap each invoke their callback. */
internal class ReactionChipPointerHandler(
    private val onLongPress: () -> Unit,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    /**
     * With onLongPress set, a completed long press does not also fire onTap.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { onLongPress() },
            onTap = { onClick() },
        )
    }
}
