/*
 * Keeps one STOMP-over-WebSocket chat session for one match. connect stores the match and listener
 * and opens the socket. The OkHttp listener sends CONNECT when the socket opens, and a CONNECTED
 * reply starts heartbeats, resets backoff and subscribes to the match topic. Incoming frames
 * become typing, read-receipt or chat-message callbacks on the current listener, while sendMessage
 * and sendTyping write SEND frames. Closes, failures and ERROR frames go through
 * scheduleReconnect, which posts a delayed task on the main looper with exponential backoff.
 * reconnectLock guards the reconnect state, and a generation counter turns callbacks from replaced
 * sockets into no-ops.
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
import com.lanrora.data.model.ChatMessage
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

/**
 * Singleton, so every caller shares one socket, match and listener; connecting to another match
 * replaces all three.
 */
@Singleton
class ChatWebSocketManager @Inject constructor(
    private val gson: Gson,
    private val sessionManager: SessionManager,
    @Named("websocket") private val wsClient: OkHttpClient,
    @ApplicationContext private val appContext: Context
) {
    private var webSocket: WebSocket? = null
    /**
     * Set true in onOpen, before the STOMP CONNECTED reply arrives, and again on CONNECTED;
     * cleared by closeExistingWebSocket and by every close or failure callback. It gates
     * heartbeats and both send methods.
     */
    @Volatile private var isConnected = false

    /**
     * Remembered so a reconnect reopens and resubscribes the same match; reopenConnection skips
     * the reopen while this or currentListener is null.
     */
    private var currentMatchId: String? = null
    private var currentListener: ChatWebSocketListener? = null

    /**
     * Kept so cancelReconnectLocked can remove the pending task from the handler.
     */
    private var reconnectRunnable: Runnable? = null
    /**
     * Set from the moment a reconnect task is posted until it runs or is cancelled;
     * scheduleReconnect returns early while it is set, so onClosing and onClosed for one socket
     * post only one reconnect.
     */
    @Volatile private var isReconnecting = false
    /**
     * Cleared only by disconnect and set again by connect; every reconnect path checks it.
     */
    @Volatile private var shouldReconnect = true
    /**
     * Turned on at most once per connect call, in onFailure, and reset by connect.
     */
    private var useFallbackEndpoint = false
    private val reconnectLock = Any()
    /**
     * Incremented for every socket opened; each listener captures the value when it is built and
     * ignores close and failure events once the two differ.
     */
    @Volatile private var connectionGeneration = 0

    /**
     * Backoff state, reset by connect and by a CONNECTED frame, not by merely opening the socket.
     */
    private var retryDelay = INITIAL_RETRY_DELAY_MS
    private var retryAttempts = 0

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Sends a STOMP heart-beat (a bare EOL) at the interval announced in CONNECT. */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            if (!isConnected) return
            webSocket?.send(STOMP_FRAME_JOIN)
            // Reposts itself, so one post starts a chain that ends once isConnected is false or
            // the callbacks are removed.
            mainHandler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    fun getIsConnected(): Boolean = isConnected

    // ── Conexão ───────────────────────────────────────────────────────────

    fun connect(matchId: String, listener: ChatWebSocketListener) {
        // The reset runs under reconnectLock so a reconnect task or callback on another thread
        // never sees a half-updated match, listener and backoff.
        synchronized(reconnectLock) {
            // Cancelar qualquer reconexão pendente
            cancelReconnectLocked()
            currentMatchId = matchId
            currentListener = listener
            shouldReconnect = true
            useFallbackEndpoint = false
            retryAttempts = 0
            retryDelay = INITIAL_RETRY_DELAY_MS
        }
        // Runs on the caller's thread, including the token read that may block.
        openConnection()
    }

    fun disconnect() {
        // Cleared first so close callbacks caused by the close below find it false and schedule
        // nothing.
        shouldReconnect = false
        cancelReconnect()
        closeExistingWebSocket()
        currentListener = null
    }

    private fun openConnection() {
        closeExistingWebSocket()
        // The old socket is closed before the increment, so its close events arrive carrying the
        // old generation and are ignored.
        connectionGeneration++

        val token = sessionManager.getTokenSync() ?: sessionManager.getTokenBlocking()
        val requestBuilder = Request.Builder()
            .url(buildWebSocketUrl())

        // Without a token the upgrade request carries no Authorization header; sendStompConnect
        // adds the token to the CONNECT frame separately.
        if (!token.isNullOrEmpty()) {
            requestBuilder.header("Authorization", "Bearer $token")
        }

        webSocket = wsClient.newWebSocket(requestBuilder.build(), createStompListener())
    }

    private fun buildWebSocketUrl(): String = webSocketUrl(useFallbackEndpoint)

    private fun cancelReconnect() {
        synchronized(reconnectLock) {
            cancelReconnectLocked()
        }
    }

    private fun cancelReconnectLocked() {
        reconnectRunnable?.let { mainHandler.removeCallbacks(it) }
        reconnectRunnable = null
        isReconnecting = false
    }

    private fun closeExistingWebSocket() {
        mainHandler.removeCallbacks(heartbeatRunnable)
        // close starts a graceful 1000 handshake and cancel then drops the socket at once; close
        // exceptions are swallowed so the cancel and the reset below always run.
        try { webSocket?.close(1000, "reconnect") } catch (_: Exception) {}
        webSocket?.cancel()
        webSocket = null
        isConnected = false
    }

    private fun scheduleReconnect(immediate: Boolean = false) {
        synchronized(reconnectLock) {
            if (!shouldReconnect || isReconnecting) return

            // Immediate reconnects skip the attempt count, the connectivity check and the growth
            // of retryDelay.
            if (!immediate) {
                retryAttempts += 1
                // Example: calls 1 through 10 schedule a task; the 11th reports the error and
                // posts nothing, so reconnection stops until connect is called again.
                if (retryAttempts > MAX_RETRY_ATTEMPTS) {
                    currentListener?.onError("Não foi possível reconectar. Verifique a internet e reabra o chat.")
                    return
                }

                // While offline the delay is doubled first and used without jitter.
                // retryScheduling then calls scheduleReconnect again, which counts another
                // attempt, so offline polling uses up the same 10 attempts.
                if (!hasConnectivity()) {
                    retryDelay = (retryDelay * 2).coerceAtMost(MAX_RETRY_DELAY_MS)
                    isReconnecting = true
                    val delay = retryDelay
                    val runnable = Runnable { retryScheduling(this) }
                    reconnectRunnable = runnable
                    mainHandler.postDelayed(runnable, delay)
                    return
                }
            }

            isReconnecting = true
            val baseDelay = retryDelay
            val jitter = (0..500).random().toLong()
            // Example: with retryDelay 1000 the wait is 1000 to 1500 ms and retryDelay becomes
            // 2000. Later waits are 2000–2500, 4000–4500, 8000–8500 and 16000–16500 ms, then 30000
            // ms once the cap is reached, where the jitter is clipped.
            val finalDelay = if (immediate) 0L else (baseDelay + jitter).coerceAtMost(MAX_RETRY_DELAY_MS)
            if (!immediate) {
                retryDelay = (retryDelay * 2).coerceAtMost(MAX_RETRY_DELAY_MS)
            }

            // Runs on the main thread; reopenConnection moves opening the socket to a new thread.
            val reconnectTask = Runnable {
                reopenConnection(this)
            }
            reconnectRunnable = reconnectTask
            mainHandler.postDelayed(reconnectTask, finalDelay)
        }
    }

    private fun retryScheduling(manager: ChatWebSocketManager) {
        // The flag is cleared first because scheduleReconnect returns at once while it is set.
        synchronized(manager.reconnectLock) { manager.isReconnecting = false }
        if (manager.shouldReconnect) manager.scheduleReconnect()
    }

    private fun reopenConnection(manager: ChatWebSocketManager) {
        synchronized(manager.reconnectLock) { manager.isReconnecting = false }
        // State is checked again at run time because disconnect or a new connect may have happened
        // during the delay.
        if (manager.shouldReconnect && manager.currentMatchId != null && manager.currentListener != null) {
            // The token read may block, so the socket is opened off the main thread.
            Thread { manager.openConnection() }.start()
        }
    }

    private fun hasConnectivity(): Boolean {
        return try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (_: Exception) {
            // If the query throws, connectivity is assumed, so attempts go through the normal
            // jittered path instead of the offline wait.
            true
        }
    }

    // ── Handlers de WebSocket ─────────────────────────────────────────────

    private fun createStompListener() = object : WebSocketListener() {
        // Captured once, when openConnection builds this listener right after incrementing
        // connectionGeneration.
        private val generation = connectionGeneration

        override fun onOpen(webSocket: WebSocket, response: Response) {
            isConnected = true
            sendStompConnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Accept both STOMP native frames and SockJS-style array frames: ["STOMP_FRAME"]
            processIncomingFrame(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // A binary frame is handled like a close with code 1000: the listener is told it
            // disconnected and a reconnect is scheduled, but this socket is not closed.
            onClosing(webSocket, 1000, AppStrings.get(R.string.unexpected_binary_message))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (generation != connectionGeneration) return
            isConnected = false
            // Unlike onClosed, no shouldReconnect check here; scheduleReconnect makes that check
            // itself.
            currentListener?.onDisconnected()
            // Agendar reconexão
            scheduleReconnect()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (generation != connectionGeneration) return
            isConnected = false
            currentListener?.onDisconnected()
            if (shouldReconnect) scheduleReconnect()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (generation != connectionGeneration) return
            isConnected = false
            val switchToFallback = synchronized(reconnectLock) {
                // Only the first establishment failure after connect switches to the fallback URL
                // and reconnects at once, with no error reported and no attempt counted. Later
                // failures report the error and go through normal backoff.
                if (!useFallbackEndpoint && isConnectionEstablishmentFailure(t)) {
                    useFallbackEndpoint = true
                    true
                } else false
            }
            if (switchToFallback) {
                scheduleReconnect(immediate = true)
                return
            }
            val msg = t.message ?: AppStrings.get(R.string.unknown_websocket_error)
            currentListener?.onError(msg)
            scheduleReconnect()
        }
    }

    private fun processIncomingFrame(text: String) {
        // Normalize SockJS array frame: a["CONNECTED\n..."] → CONNECTED\n...
        val normalized = if (text.startsWith("a[")) {
            // substring(1) drops the leading a so the rest parses as a JSON string array; a null,
            // empty or unparsable array falls back to the raw text.
            runCatching { gson.fromJson(text.substring(1), Array<String>::class.java)?.firstOrNull() ?: text }
                .getOrDefault(text)
        } else text

        // The command is the trimmed first line. A server heart-beat, which is a bare newline,
        // yields an empty command and matches no branch, like any unknown command.
        val command = normalized.split("\n").firstOrNull()?.trim()

        when (command) {
            "CONNECTED" -> {
                isConnected = true
                // Backoff resets only once the server answers CONNECT with CONNECTED.
                synchronized(reconnectLock) {
                    retryDelay = INITIAL_RETRY_DELAY_MS
                    retryAttempts = 0
                }
                // Removing first keeps a repeated CONNECTED from starting a second heartbeat
                // chain.
                mainHandler.removeCallbacks(heartbeatRunnable)
                mainHandler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
                currentListener?.onConnected()
                // The subscription is sent only after CONNECTED, so each reconnect subscribes
                // again to the stored match.
                currentMatchId?.let { subscribeToChannel(it) }
            }
            "MESSAGE" -> {
                // The body begins after the first blank line that ends the headers; a frame
                // without one is dropped.
                val bodyStart = normalized.indexOf("\n\n")
                if (bodyStart == -1) return
                // Strip the STOMP frame null-terminator (\u0000) before JSON parsing
                val body = normalized.substring(bodyStart + 2).trimEnd('\u0000')
                if (body.isBlank()) return
                try {
                    val json  = gson.fromJson(body, JsonObject::class.java)
                    val event = json.get("event")?.asString
                    when (event) {
                        "TYPING" -> {
                            // A TYPING or ALL_READ event that lacks a required field is dropped
                            // without calling the listener.
                            val userId  = json.get("userId")?.asLong  ?: return
                            val matchId = json.get("matchId")?.asString ?: return
                            currentListener?.onTyping(userId, matchId)
                        }
                        "ALL_READ" -> {
                            val matchId  = json.get("matchId")?.asString ?: return
                            val byUserId = json.get("byUserId")?.asLong  ?: return
                            currentListener?.onAllRead(matchId, byUserId)
                        }
                        else -> {
                            // Any other event value, or none at all, is parsed as a ChatMessage
                            // from the same body.
                            val chatMessage = gson.fromJson(body, ChatMessage::class.java)
                            currentListener?.onMessage(chatMessage)
                        }
                    }
                } catch (e: Exception) {
                    // Parse failures are reported but leave the connection open.
                    currentListener?.onError(AppStrings.get(R.string.failed_to_parse_message, e.message))
                }
            }
            "ERROR" -> {
                currentListener?.onError(AppStrings.get(R.string.stomp_error, normalized))
                // Reconectar após frame de erro do servidor
                if (shouldReconnect) {
                    isConnected = false
                    // The generation is not bumped here, so this socket's later close callbacks
                    // still run; while the reconnect is pending, the isReconnecting guard keeps
                    // them from posting a second one.
                    closeExistingWebSocket()
                    scheduleReconnect()
                }
            }
        }

    }

    // ── Protocolo STOMP ───────────────────────────────────────────────────

    private fun sendStompConnect() {
        // Only the cached token is read, with no blocking fallback; without one, CONNECT carries
        // no Authorization header.
        val token = sessionManager.getTokenSync()
        val frame = buildString {
            append("CONNECT\n")
            append("accept-version:1.1,1.0\n")
            if (!token.isNullOrEmpty()) append("Authorization:Bearer $token\n")
            append("heart-beat:10000,10000\n")
            // The blank line ends the headers and the null character ends the frame, which has no
            // body.
            append("\n\u0000")
        }
        webSocket?.send(frame)
    }

    private fun subscribeToChannel(matchId: String) {
        val frame = buildString {
            append("SUBSCRIBE\n")
            // A fixed id, so each connection holds exactly one subscription.
            append("id:$SUBSCRIPTION_ID\n")
            append("destination:/topic/chat.$matchId\n")
            append("\n\u0000")
        }
        webSocket?.send(frame)
    }

    /**
     * Envia mensagem via STOMP SEND frame.
     */
    fun sendMessage(senderId: Long, matchId: String, content: String, type: String) {
        // Unlike sendTyping, a send while disconnected is reported to the listener; nothing is
        // queued or retried.
        if (!isConnected) { currentListener?.onError(AppStrings.get(R.string.websocket_not_connected_cannot_send)); return }

        val frame = buildString {
            append("SEND\n")
            append("destination:/app/chat.send\n")
            append("content-type:application/json\n")
            append("\n")
            // The body is a JSON object of the four fields, followed by a newline and the null
            // terminator.
            append(gson.toJson(mapOf(
                "senderId"  to senderId,
                "matchId"   to matchId,
                "content"   to content,
                "type"      to type
            )))
            append("\n\u0000")
        }
        webSocket?.send(frame)
    }

    /** Notifica ao servidor que o usuário está digitando. Fire-and-forget. */
    fun sendTyping(senderId: Long, matchId: String) {
        if (!isConnected) return
        val frame = buildString {
            append("SEND\n")
            append("destination:/app/chat.typing\n")
            append("content-type:application/json\n")
            append("\n")
            append(gson.toJson(mapOf("userId" to senderId, "matchId" to matchId)))
            append("\n\u0000")
        }
        webSocket?.send(frame)
    }

    companion object {
        private const val INITIAL_RETRY_DELAY_MS = 1000L
        /**
         * Caps the non-immediate scheduleReconnect calls made between one CONNECTED frame or
         * connect call and the next.
         */
        private const val MAX_RETRY_ATTEMPTS = 10
        private const val MAX_RETRY_DELAY_MS = 30000L
        private const val NULL_CHAR = "\u0000"
        private const val STOMP_FRAME_JOIN = "\n"
        private const val SUBSCRIPTION_ID = "sub-0"
        /** Matches the client interval announced in the CONNECT heart-beat header. */
        private const val HEARTBEAT_INTERVAL_MS = 10_000L
    }

}
