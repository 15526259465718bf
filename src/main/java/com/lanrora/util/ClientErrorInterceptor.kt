/*
 * OkHttp interceptor that writes HTTP_ERROR or NETWORK_ERROR entries to AppErrorLogStore around
 * each call, passing requests and responses through unchanged.
 */
package com.lanrora.util

import com.lanrora.application.R
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Registra apenas HTTP 5xx e falhas de rede (IOException).
 * Erros 4xx não são registrados.
 */
@Singleton
class ClientErrorInterceptor @Inject constructor(
    private val errorLogStore: AppErrorLogStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        // Requests to the client-error path skip recording entirely, so a failing upload of logged
        // errors never creates a new entry.
        if (path.contains("/users/me/client-errors")) {
            return chain.proceed(request)
        }

        return try {
            val response = chain.proceed(request)
            // Only the status code is read; the body stays unread and reaches the caller intact.
            if (response.code >= 500) {
                errorLogStore.record(
                    type = "HTTP_ERROR",
                    source = "${request.method} $path",
                    message = AppStrings.get(R.string.servidor_respondeu_http, response.code),
                    context = "host=${request.url.host}"
                )
            }
            response
        } catch (e: IOException) {
            errorLogStore.record(
                type = "NETWORK_ERROR",
                source = "${request.method} $path",
                message = e.message,
                stackTrace = e.stackTraceToString()
            )
            // Rethrown after recording so callers still see the failure; exceptions that are not
            // IOException propagate with no record.
            throw e
        }
    }
}
