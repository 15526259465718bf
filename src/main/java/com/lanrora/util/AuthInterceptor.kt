package com.lanrora.util

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber

@Singleton
class AuthInterceptor @Inject constructor(
    private val sessionManager: SessionManager
) : Interceptor {
    @Volatile private var isRefreshing = false
    private val refreshLock = ReentrantLock()
    private val refreshFinished = refreshLock.newCondition()
    /**
     * Starts as TransientFailure, so a follower that reads it before any refresh has finished
     * keeps the session.
     */
    @Volatile private var lastRefreshOutcome: RefreshOutcome = RefreshOutcome.TransientFailure

    /**
     * The refresh request goes through a client without this interceptor, so it carries no bearer
     * header and a 401 from the refresh endpoint cannot start another refresh.
     */
    private val refreshClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            // Only the route fallback interceptor; AuthInterceptor itself is not added.
            .addInterceptor(ApiRouteFallbackInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .callTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Outcome of a refresh attempt.
     *
     * [Unauthorized] leads to the session being cleared, while [TransientFailure] leaves the
     * session untouched because it says nothing about whether the refresh token is still valid.
     */
    sealed class RefreshOutcome {
        data class Refreshed(val token: String) : RefreshOutcome()

        /** No refresh token is stored, or the server rejected it (HTTP 401/403). */
        data object Unauthorized : RefreshOutcome()

        /**
         * The refresh could not be decided — network failure, timeout, a non-auth error status,
         * or a response without a usable access token. The session is left intact.
         */
        data object TransientFailure : RefreshOutcome()
    }

    private fun buildAuthenticatedRequest(original: Request, token: String?): Request {
        return original.newBuilder().apply {
            if (!token.isNullOrEmpty()) header("Authorization", "Bearer $token")
            // A multipart body keeps its own Content-Type with its boundary; every other request,
            // including one without a body, is sent as JSON.
            if (original.body?.contentType()?.toString().orEmpty().contains("multipart/").not()) {
                header("Content-Type", "application/json")
            }
        }.build()
    }

    /**
     * Returns a refreshed access token or an explicit [RefreshOutcome].
     *
     * If the stored token already differs from the one that was rejected, it is used without
     * hitting the network.
     *
     * When another thread is already refreshing, this one waits on [refreshFinished] for at most
     * [FOLLOWER_WAIT_NANOS], re-checks the stored token once more and otherwise returns
     * [RefreshOutcome.TransientFailure] (still refreshing) or the last recorded outcome.
     */
    private fun ensureFreshToken(rejectedToken: String?): RefreshOutcome {
        // Checking the stored token under the lock lets a thread that arrives after another
        // refresh finished reuse that token instead of starting a second refresh.
        refreshLock.withLock {
            val cachedToken = sessionManager.getTokenSync()
            if (cachedToken != null && cachedToken != rejectedToken) {
                return RefreshOutcome.Refreshed(cachedToken)
            }
            // At most one thread is leader; isRefreshing is only set and cleared while holding
            // refreshLock.
            val amLeader = !isRefreshing
            if (amLeader) {
                isRefreshing = true
            } else {
                var remaining = FOLLOWER_WAIT_NANOS
                // awaitNanos returns the time left, so a spurious wakeup waits only for the rest
                // of the budget; the loop ends when the leader clears the flag or the budget
                // reaches zero or below.
                while (isRefreshing && remaining > 0) {
                    remaining = try {
                        refreshFinished.awaitNanos(remaining)
                    } catch (_: InterruptedException) {
                        // Restores the interrupt flag for callers; an interrupted wait gives no
                        // verdict on the token.
                        Thread.currentThread().interrupt()
                        return RefreshOutcome.TransientFailure
                    }
                }
                val afterWait = sessionManager.getTokenSync()
                return when {
                    afterWait != null && afterWait != rejectedToken -> RefreshOutcome.Refreshed(afterWait)
                    // Still being refreshed -> we timed out waiting for the leader.
                    isRefreshing -> RefreshOutcome.TransientFailure
                    // Leader finished -> propagate whatever outcome it recorded.
                    else -> lastRefreshOutcome
                }
            }
        }

        // The network call runs outside the lock, so followers can take it, see isRefreshing and
        // wait on the condition.
        var outcome: RefreshOutcome = RefreshOutcome.TransientFailure
        return try {
            refreshAccessToken().also { outcome = it }
        } finally {
            // Runs even if refreshAccessToken throws, so followers are woken instead of waiting
            // out their full budget.
            refreshLock.withLock {
                lastRefreshOutcome = outcome
                isRefreshing = false
                refreshFinished.signalAll()
            }
        }
    }

    /**
     * For a 401/403 reads up to 2 KiB of the body and lets the file-level classifier decide
     * whether the response means the token was rejected.
     */
    private fun isAuthenticationFailure(response: Response, authorizationHeader: String?): Boolean {
        var body = ""
        if (response.code == 401 || response.code == 403) {
            // peekBody reads a copy of at most 2048 bytes, leaving the body unread for the caller;
            // a read failure falls back to an empty body.
            body = runCatching { response.peekBody(2048).string() }.getOrDefault("")
        }
        return com.lanrora.util.isAuthenticationFailure(response.code, body, authorizationHeader)
    }

    /** Whether a 401/403 response reports an account state that no refresh can fix. */
    private fun isTerminalAccountState(response: Response): Boolean {
        if (response.code != 401 && response.code != 403) return false
        val body = runCatching { response.peekBody(2048).string() }.getOrDefault("")
        return com.lanrora.util.isTerminalAccountState(response.code, body)
    }

    /**
     * Calls the refresh endpoint through [refreshClient], stores the new tokens on success and
     * classifies the result.
     */
    private fun refreshAccessToken(): RefreshOutcome {
        return try {
            // With no stored refresh token there is nothing to send, so the result is Unauthorized
            // without a network call.
            val refreshToken = sessionManager.getRefreshTokenBlocking()
                ?: return RefreshOutcome.Unauthorized
            val deviceId = sessionManager.getDeviceIdBlocking() ?: "android"

            val requestBody = JSONObject().apply {
                put("refreshToken", refreshToken)
                put("deviceId", deviceId)
                put("deviceName", DeviceName.current())
            }.toString()

            val request = Request.Builder()
                .url(ServerConfig.api("https://api.app-backend.example/api/") + "auth/refresh")
                .post(requestBody.toByteArray().toRequestBody("application/json".toMediaTypeOrNull()))
                .build()

            refreshClient.newCall(request).execute().use { response ->
                when {
                    response.isSuccessful -> {
                        // A body that is not JSON throws here and is mapped to TransientFailure
                        // below; optString yields "" for a missing key, which takeIf turns into
                        // null.
                        val json = JSONObject(response.body!!.string())
                        val newToken = json.optString("accessToken").takeIf { it.isNotBlank() }
                        val newRefresh = json.optString("refreshToken").takeIf { it.isNotBlank() }
                        if (newToken != null) {
                            // The interceptor runs synchronously on the calling thread; the tokens
                            // are saved before followers are signalled, so the re-check after
                            // their wait can find the new token.
                            runBlocking {
                                sessionManager.saveToken(newToken)
                                // The stored refresh token is replaced only when the server sends
                                // a new one.
                                newRefresh?.let { sessionManager.saveRefreshToken(it) }
                            }
                            RefreshOutcome.Refreshed(newToken)
                        } else {
                            RefreshOutcome.TransientFailure
                        }
                    }

                    // Only an explicit auth rejection should log the user out.
                    response.code == 401 || response.code == 403 -> {
                        Timber.tag("AuthInterceptor").w("Refresh endpoint rejected token (${response.code})")
                        RefreshOutcome.Unauthorized
                    }

                    // 5xx, rate-limit, gateway errors, etc. — not evidence the token is dead.
                    else -> {
                        Timber.tag("AuthInterceptor").w("Refresh endpoint transient error (${response.code})")
                        RefreshOutcome.TransientFailure
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("AuthInterceptor").e("refreshAccessToken exception: ${e.message}")
            RefreshOutcome.TransientFailure
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Login and register go out without an Authorization header and never trigger a refresh;
        // the match is anywhere in the path.
        if (originalRequest.url.encodedPath.contains("/auth/login") ||
            originalRequest.url.encodedPath.contains("/auth/register")) {
            return chain.proceed(originalRequest)
        }

        // Proactive path: refresh a token that is about to expire before sending the request.
        var tokenUsed = sessionManager.getTokenBlocking()
        // jwtExpiresWithin can return null, so only a definite true refreshes early: a token
        // expiring in 60 s is refreshed, one expiring in 120 s is not.
        if (tokenUsed != null && jwtExpiresWithin(tokenUsed, withinSeconds = 90L) == true) {
            val cachedToken = tokenUsed
            Timber.tag("AuthInterceptor").d(
                "Access token near expiry; refreshing before ${originalRequest.url.encodedPath}",
            )
            val proactive = ensureFreshToken(cachedToken)
            // Any other outcome still sends the request with the old token and lets the server
            // decide.
            if (proactive is RefreshOutcome.Refreshed) {
                tokenUsed = proactive.token
            }
        }

        val response = chain.proceed(buildAuthenticatedRequest(originalRequest, tokenUsed))

        // A disabled account is a terminal state: no refresh/retry, clear the session at once.
        if (tokenUsed != null && isTerminalAccountState(response)) {
            Timber.tag("AuthInterceptor").w("Account is disabled; clearing local session without refreshing")
            runBlocking { sessionManager.clearSession() }
            return response
        }

        // Only responses classified as a rejected token start a refresh.
        if (tokenUsed == null || !isAuthenticationFailure(response, tokenUsed)) return response

        Timber.tag("AuthInterceptor").d("Got ${response.code} for ${originalRequest.url.encodedPath}, attempting token refresh")

        return when (val outcome = ensureFreshToken(tokenUsed)) {
            RefreshOutcome.Unauthorized -> {
                Timber.tag("AuthInterceptor").w("Refresh token rejected by server — clearing session")
                runBlocking { sessionManager.clearSession() }
                response
            }
            RefreshOutcome.TransientFailure -> {
                // Do NOT clear the session: there is no evidence the refresh token is dead.
                // The original 401/403 propagates.
                Timber.tag("AuthInterceptor").w("Transient failure during token refresh — keeping session intact")
                response
            }
            is RefreshOutcome.Refreshed -> {
                // A refresh that yields the same token would be rejected again, so the request is
                // retried only when the token changed.
                if (outcome.token != tokenUsed) {
                    Timber.tag("AuthInterceptor").d("Token refreshed successfully, retrying request")
                    response.close()
                    val retried = chain.proceed(buildAuthenticatedRequest(originalRequest, outcome.token))
                    // If even a freshly-issued token is rejected, the session really is dead.
                    if (isAuthenticationFailure(retried, outcome.token)) {
                        Timber.tag("AuthInterceptor").w("Retry with refreshed token was rejected — clearing session")
                        runBlocking { sessionManager.clearSession() }
                    }
                    retried
                } else {
                    response
                }
            }
        }
    }

}

// Longest time a waiting thread blocks on another thread's refresh (22 s).
private const val FOLLOWER_WAIT_NANOS: Long = 22_000_000_000L
