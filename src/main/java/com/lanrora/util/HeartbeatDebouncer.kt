package com.lanrora.util

/**
 * Um heartbeat por minuto no processo inteiro, por mais telas que o peçam.
 */
object HeartbeatDebouncer {
    private const val MIN_INTERVAL_MS = 60_000L

    @Volatile
    private var lastSentAt = 0L

    /** Runs [send] unless another heartbeat started less than a minute ago. */
    suspend fun heartbeatIfNeeded(send: suspend () -> Any?) {
        val now = System.currentTimeMillis()
        synchronized(this) {
            if (now - lastSentAt < MIN_INTERVAL_MS) return
            lastSentAt = now
        }
        send()
    }
}
