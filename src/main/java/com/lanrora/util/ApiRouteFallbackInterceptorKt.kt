/*
 * Supports the fallback route in three ways: it moves a request onto an alternate origin, sorts IO
 * errors into connect failures and other failures, and builds a WebSocket URL from either base.
 */
@file:JvmName("ApiRouteFallbackInterceptorKt")

package com.lanrora.util

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

fun buildApiFallbackRequest(
    request: Request,
    primaryBaseUrl: String,
    fallbackBaseUrl: String
): Request? {
    // An unparsable base URL disables the fallback, as a null result.
    val primary = primaryBaseUrl.toHttpUrlOrNull() ?: return null
    val fallback = fallbackBaseUrl.toHttpUrlOrNull() ?: return null
    // Only requests to the primary host are rerouted, and a fallback host equal to the request
    // host gives null, so the same host is never retried.
    if (request.url.host != primary.host || request.url.host == fallback.host) return null

    val alternateUrl = request.url.newBuilder()
        .scheme(fallback.scheme)
        .host(fallback.host)
        .port(fallback.port)
        .build()
    return request.newBuilder().url(alternateUrl).build()
}

fun isConnectionEstablishmentFailure(error: Throwable): Boolean {
    var current: Throwable? = error
    // Walk at most 8 levels of the cause chain.
    repeat(8) {
        when (current) {
            is ConnectException, is NoRouteToHostException, is UnknownHostException -> return true
            is SocketTimeoutException -> {
                val message = current?.message.orEmpty()
                // A timeout counts only when its message mentions connect, which separates connect
                // timeouts from read timeouts.
                if (message.contains("connect") || message.contains("failed to connect")) {
                    return true
                }
            }
        }
        current = current?.cause
    }
    return false
}

fun webSocketUrl(
    useFallback: Boolean,
    apiBaseUrl: String = ServerConfig.api("https://api.sample-dating.example/api/"),
    publicBaseUrl: String = ServerConfig.origin("https://sample-dating.example")
): String {
    val base = if (useFallback) publicBaseUrl.trimEnd('/') + "/api/" else apiBaseUrl.trimEnd('/') + "/"
    return base
        .replace("https://", "wss://")
        .replace("http://", "ws://") + "chat/ws-native"
}
