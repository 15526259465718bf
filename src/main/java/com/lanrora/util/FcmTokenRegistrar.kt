/*
 * Sends the device's Firebase Cloud Messaging token to the API, but only while the session is
 * logged in and a session token exists. Both methods launch on a private IO scope and return
 * immediately. registerCurrentTokenIfLoggedIn fetches the current token from FirebaseMessaging and
 * passes it to registerToken, which repeats the checks in its own coroutine before calling
 * updateFcmToken. Failures are only logged.
 */
package com.lanrora.util

import com.google.firebase.messaging.FirebaseMessaging
import com.lanrora.data.api.LanroRaApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/** Registra o token FCM na API após login. */
@Singleton
class FcmTokenRegistrar @Inject constructor(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later registrations.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun registerCurrentTokenIfLoggedIn() {
        scope.launch {
            try {
                // first() reads the current login state once instead of collecting the flow.
                if (!sessionManager.isLoggedIn.first()) return@launch
                if (sessionManager.getTokenBlocking() == null) return@launch
                val token = FirebaseMessaging.getInstance().token.await()
                registerToken(token)
            } catch (e: Exception) {
                Timber.tag("LanroRaFCM").d("Failed to register FCM token: ${e.message}")
            }
        }
    }

    /**
     * Can be called directly with a new token, so it does its own login and session-token checks.
     */
    fun registerToken(token: String) {
        scope.launch {
            try {
                if (!sessionManager.isLoggedIn.first()) return@launch
                if (sessionManager.getTokenBlocking() == null) return@launch
                val response = api.updateFcmToken(mapOf("token" to token))
                // Non-success responses are logged with their HTTP code and not retried.
                if (!response.isSuccessful) {
                    Timber.tag("LanroRaFCM").d("FCM token registration failed: HTTP ${response.code()}")
                }
            } catch (e: Exception) {
                Timber.tag("LanroRaFCM").d("FCM token registration error: ${e.message}")
            }
        }
    }
}
