/*
 * Collects strings from a flow into a Compose state, so each emitted message replaces the one
 * shown before.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class CoupleSuperLikeMessageCollector(
    private val message: MutableState<String?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        message.value = value
    }
}
