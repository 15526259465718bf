/*
 * Keeps one STOMP-over-WebSocket session for a single group chat and turns incoming frames into
 * GroupChatWebSocketListener callbacks. connect() stores the group and listener, resets the
 * backoff and opens a socket. onOpen sends CONNECT, and the CONNECTED reply resets the backoff,
 * starts heartbeats and subscribes to the group's three topics. Failures and closes go through
 * scheduleReconnect, which posts timers on the main looper under reconnectLock. Callbacks from a
 * socket that closeExistingWebSocket has already dropped are ignored by generation number.
 */
package com.lanrora.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/** Gerencia a conexão STOMP para o chat de grupo. */
@Singleton
class GroupChatWebSocketManager @Inject constructor(
    private val gson: Gson,
    private val sessionManager: SessionManager,
    @Named("websocket") private val wsClient: OkHttpClient,
    @ApplicationContext private val appContext: Context
) {

    private var webSocket: WebSocket? = null
    private var listener: GroupChatWebSocketListener? = null
    private var groupId: String? = null

    /** Verdadeiro enquanto a conexão está aberta; exposto via [isConnected]. */
    private var isConnected = false

    /**
     * Set by connect() and cleared only by disconnect(); every reconnect path checks it, so late
     * close or failure callbacks cannot undo a deliberate disconnect.
     */
    @Volatile
    private var shouldReconnect = true

    /**
     * Backoff state, guarded by reconnectLock: both values reset only on connect() or a CONNECTED
     * frame.
     */
    private var retryAttempts = 0
    private var retryDelay = INITIAL_RETRY_DELAY_MS
    /**
     * Once set by an establishment failure it stays set until the next connect(), so later
     * reconnects keep the fallback URL.
     */
    private var useFallbackEndpoint = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private var reconnectRunnable: Runnable? = null
    /** Evita agendar várias reconexões ao mesmo tempo. */
    @Volatile
    private var isReconnecting = false
    private val reconnectLock = Any()

    /** Bumped whenever a socket is dropped, so callbacks from older sockets can be told apart. */
    @Volatile
    private var connectionGeneration = 0

    /** Sends a STOMP heart-beat (a bare EOL) at the interval announced in CONNECT. */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            if (!isConnected) return
            webSocket?.send(FRAME_JOIN)
            // Reposts itself, so the single post made at CONNECTED yields a beat every 10 s until
            // isConnected drops or the callback is removed.
            mainHandler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    fun connect(groupId: String, listener: GroupChatWebSocketListener) {
        // Any pending timer is cancelled before state is reset, so an old reconnect cannot fire
        // against the new group.
        synchronized(reconnectLock) {
            cancelReconnectLocked()
            this.groupId = groupId
            this.listener = listener
            shouldReconnect = true
            useFallbackEndpoint = false
            retryAttempts = 0
            retryDelay = INITIAL_RETRY_DELAY_MS
        }
        // Runs on the caller's thread, outside the lock; openConnection closes any previous socket
        // first.
        openConnection()
    }

    fun disconnect() {
        // Cleared before closing so callbacks triggered by the close do not schedule a reconnect.
        shouldReconnect = false
        cancelReconnect()
        closeExistingWebSocket()
        listener = null
    }

    fun sendTyping(userId: Long, userName: String, groupId: String) {
        if (!isConnected) return
        val msg = buildString {
            append("SEND\n")
            append("destination:/app/explore-group.typing\n")
            append("content-type:application/json\n")
            append("\n")
            // The payload is a JSON object with userId, userName and groupId; the frame ends with
            // a newline and the NUL terminator STOMP requires.
            append(gson.toJson(mapOf("userId" to userId, "userName" to userName, "groupId" to groupId)))
            append("\n$NULL_CHAR")
        }
        webSocket?.send(msg)
    }

    fun isConnected(): Boolean = isConnected

    private fun buildWebSocketUrl() = webSocketUrl(useFallbackEndpoint)

    private fun openConnection() {
        // Closing first bumps the generation, so the listener created below captures the new value
        // and the old socket's callbacks become stale.
        closeExistingWebSocket()

        // The blocking read is used only when getTokenSync returns null; with no token the request
        // goes out without an Authorization header.
        val token = sessionManager.getTokenSync() ?: sessionManager.getTokenBlocking()
        val requestBuilder = Request.Builder().url(buildWebSocketUrl())
        if (!token.isNullOrEmpty()) {
            requestBuilder.header("Authorization", "Bearer $token")
        }

        webSocket = wsClient.newWebSocket(requestBuilder.build(), createStompListener())
    }

    private fun cancelReconnect() {
        synchronized(reconnectLock) { cancelReconnectLocked() }
    }

    private fun cancelReconnectLocked() {
        reconnectRunnable?.let { mainHandler.removeCallbacks(it) }
        reconnectRunnable = null
        isReconnecting = false
    }

    private fun closeExistingWebSocket() {
        // Incremented before closing so onClosing and onClosed from this socket are ignored by
        // isStale.
        connectionGeneration++
        mainHandler.removeCallbacks(heartbeatRunnable)
        try {
            // Graceful close with code 1000, then cancel to drop the socket at once; exceptions
            // from close are ignored.
            webSocket?.close(1000, "reconnect")
        } catch (e: Exception) {
        }
        webSocket?.cancel()
        webSocket = null
        isConnected = false
    }

    private fun scheduleReconnect(immediate: Boolean = false) {
        synchronized(reconnectLock) {
            // Only one timer may be pending, so a second close or failure callback for the same
            // drop is ignored here.
            if (!shouldReconnect || isReconnecting) return

            // Immediate retries, used for the endpoint switch, neither count as attempts nor grow
            // the delay.
            if (immediate) {
                isReconnecting = true
            } else {
                // After 10 counted attempts it reports once and stops. Only CONNECTED or connect()
                // resets the count.
                retryAttempts++
                if (retryAttempts > MAX_RETRY_ATTEMPTS) {
                    listener?.onError("Não foi possível reconectar. Verifique a internet e reabra o chat.")
                    return
                }

                // Offline: no connect is tried; after the doubled delay retryReconnectAfterTimer
                // calls back here, counting another attempt. Example: retryDelay 1000 becomes 2000
                // and the check repeats after 2 s.
                if (!hasConnectivity()) {
                    retryDelay = (retryDelay * 2).coerceAtMost(MAX_RETRY_DELAY_MS)
                    isReconnecting = true
                    val waitDelay = retryDelay
                    reconnectRunnable = Runnable { retryReconnectAfterTimer() }.also {
                        mainHandler.postDelayed(it, waitDelay)
                    }
                    return
                }

                isReconnecting = true
            }

            // Example with network up: attempt 1 waits 1000–1500 ms and doubles retryDelay to
            // 2000; after attempt 5 retryDelay is capped at 30000, so later waits are exactly
            // 30000 with the jitter capped away.
            val jitter = (0..500).random().toLong()
            val delay = if (immediate) 0L else (retryDelay + jitter).coerceAtMost(MAX_RETRY_DELAY_MS)
            if (!immediate) {
                retryDelay = (retryDelay * 2).coerceAtMost(MAX_RETRY_DELAY_MS)
            }
            reconnectRunnable = Runnable { reopenConnectionAfterTimer() }.also {
                mainHandler.postDelayed(it, delay)
            }
        }
    }

    private fun retryReconnectAfterTimer() {
        // The flag is cleared first so the nested scheduleReconnect is not rejected as a
        // duplicate; reopenConnectionAfterTimer does the same.
        synchronized(reconnectLock) { isReconnecting = false }
        if (shouldReconnect) scheduleReconnect()
    }

    private fun reopenConnectionAfterTimer() {
        synchronized(reconnectLock) { isReconnecting = false }
        // The token read may block, so the socket is opened off the main thread.
        if (shouldReconnect) Thread { openConnection() }.start()
    }

    private fun hasConnectivity(): Boolean {
        return try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
            // If the lookup throws, the network is assumed up so reconnecting still proceeds.
            true
        }
    }

    private fun createStompListener() = object : WebSocketListener() {

        private val generation = connectionGeneration

        private fun isStale() = generation != connectionGeneration

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Backoff resets only once the server answers CONNECT with CONNECTED.
            isConnected = true
            // isConnected is already true at this point, so sendTyping can send before the STOMP
            // handshake completes.
            sendStompConnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            processIncomingFrame(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (isStale()) return
            isConnected = false

            // The flag is checked and set under the lock, so the switch happens at most once per
            // connect().
            val switchToFallback = synchronized(reconnectLock) {
                if (!useFallbackEndpoint && isConnectionEstablishmentFailure(t)) {
                    useFallbackEndpoint = true
                    true
                } else false
            }
            if (switchToFallback) {
                // The first establishment failure retries the fallback URL at once, with no error
                // reported to the listener.
                scheduleReconnect(immediate = true)
                return
            }

            listener?.onError(t.message ?: AppStrings.get(R.string.websocket_error))
            scheduleReconnect()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (isStale()) return
            isConnected = false
            // Both onClosing and onClosed may fire for one socket; the isReconnecting guard keeps
            // that to one pending timer.
            listener?.onDisconnected()
            scheduleReconnect()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (isStale()) return
            isConnected = false
            listener?.onDisconnected()
            if (shouldReconnect) scheduleReconnect()
        }
    }

    // ── Frames STOMP ─────────────────────────────

    private fun sendStompConnect() {
        // Only getTokenSync is read here; a null or empty token leaves the Authorization header
        // out.
        val token = sessionManager.getTokenSync()
        val frame = buildString {
            append("CONNECT\n")
            append("accept-version:1.1,1.0\n")
            if (!token.isNullOrEmpty()) append("Authorization:Bearer $token\n")
            // Announces that the client sends and expects a beat every 10000 ms, matching
            // HEARTBEAT_INTERVAL_MS.
            append("heart-beat:10000,10000\n")
            append("\n")
            append(NULL_CHAR)
        }
        webSocket?.send(frame)
    }

    /**
     * Assina os três tópicos do grupo (mensagens, exclusões e digitação),
     * com ids fixos por subscription.
     */
    private fun subscribeAll(groupId: String) {
        // These ids must equal SUB_DELETES and SUB_TYPING, because MESSAGE frames are routed by
        // their subscription header.
        subscribe("grp-msg", "/topic/explore-group.$groupId")
        subscribe("grp-del", "/topic/explore-group.$groupId.delete")
        subscribe("grp-typ", "/topic/explore-group.$groupId.typing")
    }

    private fun subscribe(id: String, destination: String) {
        webSocket?.send(
            "SUBSCRIBE\nid:$id\ndestination:$destination\n\n$NULL_CHAR"
        )
    }

    // ── Parsing STOMP ────────────────────────────

    /**
     * Processa um frame STOMP recebido do servidor.
     *
     * O conteúdo real do frame fica APÓS o separador "\n\n" do cabeçalho STOMP.
     * Exemplo de frame completo:
     *   MESSAGE\n
     *   subscription:grp-msg\n
     *   ...\n
     *   \n              ← separador (header / body)
     *   {json}\0
     */
    private fun processIncomingFrame(rawText: String) {
        // SockJS envia mensagens STOMP num array JSON; se não der para ler, usa o texto original
        val text = if (rawText.startsWith("a[")) {
            val arr = try {
                // Drops the leading 'a' and parses the rest as a JSON string array; only the first
                // element is processed, and a parse failure or empty array keeps the raw text.
                gson.fromJson(rawText.substring(1), Array<String>::class.java)
            } catch (e: Exception) { null }
            if (arr != null && arr.isNotEmpty()) arr[0] else rawText
        } else rawText

        // A heart-beat is just a newline, giving an empty command that matches no branch and is
        // ignored.
        val command = text.split("\n").firstOrNull()?.trim() ?: return

        when (command) {
            "CONNECTED" -> {
                isConnected = true
                // Reset only here and in connect(), so attempts keep counting across socket opens
                // that never reach CONNECTED.
                synchronized(reconnectLock) {
                    retryDelay = INITIAL_RETRY_DELAY_MS
                    retryAttempts = 0
                }
                mainHandler.removeCallbacks(heartbeatRunnable)
                mainHandler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
                listener?.onConnected()
                // Subscriptions follow every CONNECTED, so each reconnect resubscribes to the
                // stored group.
                groupId?.let { subscribeAll(it) }
            }

            "MESSAGE" -> {
                // Separador entre headers e body é "\n\n"
                val bodyStart = text.indexOf("\n\n")
                if (bodyStart == -1) return

                val jsonBody = text.substring(bodyStart + 2)
                    .trimEnd('\u0000')

                if (jsonBody.isBlank()) return

                // A frame with no subscription header, or any id other than the two below, is
                // parsed as a full group message.
                val subscription = extractHeader(text, "subscription")
                try {
                    when (subscription) {
                        SUB_DELETES -> {
                            // O corpo traz só o id da mensagem, possivelmente entre aspas.
                            listener?.onMessageDeleted(jsonBody.trim().trim('"'))
                        }
                        SUB_TYPING -> {
                            val typing = gson.fromJson(jsonBody, JsonObject::class.java)
                            // A typing event without userId is dropped silently; a non-numeric
                            // userId throws and is reported as a parse error.
                            val userId = typing.get("userId")?.asLong ?: return
                            val userName = typing.get("userName")?.asString
                            listener?.onTyping(userId, userName)
                        }
                        else -> {
                            // Mensagem completa do grupo
                            val msg = gson.fromJson(jsonBody, ExploreGroupMessage::class.java)
                            listener?.onMessage(msg)
                        }
                    }
                } catch (e: Exception) {
                    listener?.onError("Parse error: ${e.message}")
                }
            }

            "ERROR" -> {
                listener?.onError("STOMP error: $text")
                if (shouldReconnect) {
                    isConnected = false
                    // Closing bumps the generation, so this socket's later close callbacks are
                    // ignored and only the scheduleReconnect below runs.
                    closeExistingWebSocket()
                    scheduleReconnect()
                }
            }
        }
    }

    private fun extractHeader(frame: String, key: String): String? {
        val prefix = "$key:"
        // The first line starting with 'key:' wins, matched case-sensitively; e.g. 'subscription:
        // grp-del' returns 'grp-del' after trimming.
        return frame.split("\n")
            .firstOrNull { it.startsWith(prefix) }
            ?.substring(prefix.length)
            ?.trim()
    }

    companion object {
        private const val SUB_MESSAGES = "grp-msg"
        private const val SUB_DELETES = "grp-del"
        private const val SUB_TYPING = "grp-typ"

        /**
         * The delay doubles from 1 s up to 30 s, with at most 10 counted attempts between
         * successful CONNECTED frames.
         */
        private const val INITIAL_RETRY_DELAY_MS = 1_000L
        private const val MAX_RETRY_DELAY_MS = 30_000L
        private const val MAX_RETRY_ATTEMPTS = 10

        private const val NULL_CHAR = "\u0000"
        private const val FRAME_JOIN = "\n"

        /** Matches the client interval announced in the CONNECT heart-beat header. */
        private const val HEARTBEAT_INTERVAL_MS = 10_000L
    }
}
