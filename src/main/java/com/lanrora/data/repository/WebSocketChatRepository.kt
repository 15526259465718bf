/*
 * Exposes a ChatWebSocketManager through a singleton. connectAndListen opens a socket for one
 * match and returns its messages as a Flow. Connection, typing and all-read events are published
 * as StateFlows that the listener overwrites. Closing that flow disconnects and resets all three
 * states, while disconnect() resets only the connection state. The send methods pass calls
 * straight to the manager.
 */
package com.lanrora.data.repository

import com.lanrora.data.model.ChatMessage
import com.lanrora.util.ChatWebSocketListener
import com.lanrora.util.ChatWebSocketManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class WebSocketChatRepository @Inject constructor(
    private val webSocketManager: ChatWebSocketManager
) {
    private val _connectionState = MutableStateFlow(false)
    val connectionState: StateFlow<Boolean> = _connectionState.asStateFlow()

    /**
     * Holds (userId, matchId). This is the reverse order of readEvents, which holds (matchId,
     * userId).
     */
    private val _typingEvents = MutableStateFlow<Pair<Long, String>?>(null)
    val typingEvents: StateFlow<Pair<Long, String>?> = _typingEvents.asStateFlow()

    // Emits (matchId, byUserId) when an all-read event arrives over the socket
    private val _readEvents = MutableStateFlow<Pair<String, Long>?>(null)
    val readEvents: StateFlow<Pair<String, Long>?> = _readEvents.asStateFlow()

    /**
     * Connect to a chat room and return a Flow of incoming messages.
     * The flow stays open until the collector cancels it.
     */
    fun connectAndListen(matchId: String): Flow<ChatMessage> = callbackFlow {
        // connect runs each time the flow is collected, so nothing opens until a collector starts.
        webSocketManager.connect(matchId, object : ChatWebSocketListener {
            override fun onConnected() {
                _connectionState.value = true
            }

            override fun onMessage(message: ChatMessage) {
                // trySend doesn't suspend, so it can be called from the listener callback.
                trySend(message)
            }

            override fun onTyping(userId: Long, matchId: String) {
                _typingEvents.value = Pair(userId, matchId)
            }

            override fun onAllRead(matchId: String, byUserId: Long) {
                _readEvents.value = Pair(matchId, byUserId)
            }

            override fun onDisconnected() {
                _connectionState.value = false
            }

            override fun onError(error: String) {
                // Ignored
            }
        })

        // awaitClose keeps the callbackFlow open until cancellation. Resetting typing and read
        // events to null keeps a later StateFlow collector from receiving stale events.
        awaitClose {
            // Flow cancelled or closed
            webSocketManager.disconnect()
            _connectionState.value = false
            _typingEvents.value = null
            _readEvents.value = null
        }
    }

    /**
     * Unlike closing the flow, this leaves typingEvents and readEvents unchanged.
     */
    fun disconnect() {
        webSocketManager.disconnect()
        _connectionState.value = false
    }

    /**
     * Reads the manager's own flag, which can differ from connectionState because that state only
     * changes in callbacks.
     */
    fun isWebSocketConnected(): Boolean = webSocketManager.getIsConnected()

    fun sendMessage(senderId: Long, matchId: String, content: String, type: String = "TEXT") {
        webSocketManager.sendMessage(senderId, matchId, content, type)
    }

    fun sendTyping(senderId: Long, matchId: String) {
        webSocketManager.sendTyping(senderId, matchId)
    }
}
