package com.lanrora.util

import com.lanrora.data.model.ChatMessage

/**
 * Callbacks de eventos do chat em tempo real.
 */
interface ChatWebSocketListener {
    fun onConnected()
    fun onDisconnected()
    fun onError(error: String)
    fun onMessage(message: ChatMessage)
    /**
     * There is no separate stop-typing callback.
     */
    fun onTyping(userId: Long, matchId: String)
    fun onAllRead(matchId: String, byUserId: Long)
}
