/*
 * OkHttp interceptor that checks for an active network with internet capability before each call
 * and throws OfflineException instead of proceeding when none is found.
 */
package com.lanrora.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/** Rejeita chamadas HTTP imediatamente quando o dispositivo não tem rede. */
@Singleton
class ConnectivityInterceptor @Inject constructor(
    @ApplicationContext private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing here means no connection is attempted and later interceptors never run for this
        // request.
        if (!hasNetwork()) throw com.lanrora.util.OfflineException()
        return chain.proceed(chain.request())
    }

    /**
     * Requires an active network whose capabilities include INTERNET; unlike the chat socket's
     * hasConnectivity, exceptions from ConnectivityManager are not caught here.
     */
    private fun hasNetwork(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
