/*
 * Each tap on the text moment advances a shared background index by one, through the state it was
 * given.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class MomentTextTapHandler(
    private val backgroundIndex: MutableIntState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { cycleBackground() })
    }

    private fun cycleBackground() {
        // No modulo is applied here, so the index keeps growing with every tap.
        backgroundIndex.intValue = backgroundIndex.intValue + 1
    }
}
