/*
 * Handles taps on the coach-mark overlay. Each tap moves the shared step index forward, and a tap
 * on the last step calls the finish callback instead.
 */
package com.lanrora.ui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class CoachMarksTapHandler(
    private val passos: List<CoachPasso>,
    private val onConcluir: () -> Unit,
    private val indice: MutableState<Int>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {
            // Advances to the next step, or finishes after the last one.
            if (indice.value < passos.lastIndex) {
                // The index is a MutableState, so this write recomposes whatever reads the current
                // step.
                indice.value = indice.value + 1
            } else {
                onConcluir()
            }
        })
    }
}
