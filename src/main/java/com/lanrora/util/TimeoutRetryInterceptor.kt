/*
 * Retries OkHttp requests that fail with a non-connect timeout, sleeping on the calling thread
 * with exponential backoff. intercept loops on chain.proceed and asks shouldRetry whether the
 * failure qualifies; it rethrows the original exception once attempts run out, the call is
 * canceled or the sleep is interrupted.
 */
package com.lanrora.util

import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Tentativas automáticas para GET/HEAD/OPTIONS quando a requisição estoura o tempo
 * ([InterruptedIOException] na cadeia de causas, exceto timeout de conexão).
 *
 * Nunca repete POST/PUT/PATCH/DELETE.
 */
class TimeoutRetryInterceptor(
    private val maxAttempts: Int = 3,
    private val baseDelayMs: Long = 1_000,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0

        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                // attempt counts failures so far, so with maxAttempts 3 the third failure is
                // rethrown.
                if (attempt + 1 >= maxAttempts || !shouldRetry(request.method, e)) throw e
                if (chain.call().isCanceled()) throw e

                // With baseDelayMs 1000 the waits are 1000 ms and then 2000 ms; each shift doubles
                // the delay.
                val delay = baseDelayMs shl attempt.coerceAtLeast(0)
                Timber.tag("TimeoutRetry")
                Timber.w(
                    "read timeout (attempt ${attempt + 1}/$maxAttempts, " +
                        "${request.method} ${request.url.encodedPath}), retrying in ${delay}ms"
                )
                try {
                    Thread.sleep(delay)
                } catch (interrupted: InterruptedException) {
                    // Restores the interrupt flag cleared by catching InterruptedException.
                    Thread.currentThread().interrupt()
                    throw e
                }
                attempt++
            }
        }
    }
}

/** Só GET/HEAD/OPTIONS, e só timeouts que não sejam de conexão (até 8 níveis de causa). */
fun shouldRetry(method: String, failure: IOException): Boolean {
    if (method != "GET" && method != "HEAD" && method != "OPTIONS") return false
    var cause: Throwable? = failure
    // Only 8 links of the cause chain are checked, so a deeper timeout is not retried.
    repeat(8) {
        if (cause is InterruptedIOException) {
            val msg = cause?.message.orEmpty()
            return !msg.startsWith("connect")
        }
        cause = cause?.cause
    }
    return false
}
