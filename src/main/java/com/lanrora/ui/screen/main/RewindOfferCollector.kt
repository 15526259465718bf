/*
 * Sets the rewind offer state to true on every emission; RewindAdFlow later sets it back to false.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class RewindOfferCollector(private val ofertaDeRewind: MutableState<Boolean>) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        ofertaDeRewind.value = true
    }
}
