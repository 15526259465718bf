/*
 * Sends the request once, and on a failed connection retries it against an alternate origin.
 * buildApiFallbackRequest prepares the alternate request up front. The retry happens only when
 * that request is non-null, the call is not canceled, and isConnectionEstablishmentFailure accepts
 * the error.
 */
package com.lanrora.util

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ApiRouteFallbackInterceptor(
    private val primaryBaseUrl: String = ServerConfig.api("https://api.sample-dating.example/api/"),
    private val fallbackBaseUrl: String = ServerConfig.origin("https://sample-dating.example")
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val fallbackRequest = buildApiFallbackRequest(request, primaryBaseUrl, fallbackBaseUrl)
        return try {
            chain.proceed(request)
        } catch (error: IOException) {
            if (
                fallbackRequest == null ||
                chain.call().isCanceled() ||
                !isConnectionEstablishmentFailure(error)
            ) {
                throw error
            }
            try {
                chain.proceed(fallbackRequest)
            } catch (alternateError: IOException) {
                // The first failure is attached to the second, so the thrown exception carries
                // both.
                alternateError.addSuppressed(error)
                throw alternateError
            }
        }
    }
}
