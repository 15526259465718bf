/*
 * Copies each emitted connection flag into the view model's WebSocket-connected state.
 */
package com.lanrora.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    private val vm: ChatViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        vm._isWebSocketConnected.value = value
    }
}
