package com.lanrora.util

import com.lanrora.data.model.ExploreGroupMessage

/**
 * Callbacks arrive on OkHttp's WebSocket thread or on the main-thread reconnect timer, so
 * implementations cannot assume any one thread.
 */
interface GroupChatWebSocketListener {
    /** Chamado quando a nova mensagem chega via WebSocket ([ExploreGroupMessage]). */
    fun onMessage(message: ExploreGroupMessage)

    /** Uma mensagem foi removida. Chega como `grp-del`. */
    fun onMessageDeleted(messageId: String)

    /** Algum membro começou a digitar. Chega como `grp-typ`. */
    fun onTyping(userId: Long, userName: String?)

    /** Chamado quando a conexão STOMP é estabelecida (servidor confirmou CONNECTED). */
    fun onConnected()

    /** Chamado quando a conexão é encerrada. */
    fun onDisconnected()

    /** Chamado em caso de erro de conexão, de parsing ou frame STOMP ERROR. */
    fun onError(error: String)
}
