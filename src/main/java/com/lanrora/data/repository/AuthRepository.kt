/*
 * Calls the authentication endpoints of LanroRaApi and turns every HTTP outcome into a Kotlin
 * Result instead of letting it throw. Calls that return tokens store them through SessionManager
 * first and then ask FcmTokenRegistrar to register the push token, so the registration runs after
 * the new session is saved. Failed responses have their JSON error body read for a "code",
 * "message" or "error" field. When none is usable, a localized or fixed Portuguese text is used,
 * wrapped in AppMessageException. Every public method catches exceptions, and logout and
 * getRegistrationConfig report success on every path.
 */
package com.lanrora.data.repository

import com.google.firebase.messaging.FirebaseMessaging
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.AuthResponse
import com.lanrora.data.model.CurrentEmailVerificationResponse
import com.lanrora.data.model.LoginRequest
import com.lanrora.data.model.RegisterRequest
import com.lanrora.data.model.RegistrationConfigResponse
import com.lanrora.data.model.RegistrationResponse
import com.lanrora.data.model.ResendEmailVerificationRequest
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.VerifyCurrentEmailCodeRequest
import com.lanrora.data.model.VerifyEmailCodeRequest
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.DeviceName
import com.lanrora.util.FcmTokenRegistrar
import com.lanrora.util.SessionManager
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One injected instance, so every caller works against the same SessionManager and registrar.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager,
    private val fcmTokenRegistrar: FcmTokenRegistrar
) {
    /**
     * Prefers the body's "error" field, then "message". A null or non-JSON body makes the
     * JSONObject constructor throw inside runCatching, and blank results are dropped by takeIf.
     * Both cases fall through to the localized confirmation-failure text, so callers always get a
     * non-blank message.
     */
    private fun readEmailVerificationError(rawBody: String?): String {
        return runCatching {
            val json = org.json.JSONObject(rawBody.orEmpty())
            json.optString("error").ifBlank { json.optString("message") }
        }.getOrNull()?.takeIf { it.isNotBlank() } ?: AppStrings.get(R.string.nao_foi_possivel_concluir_a_confirmacao_do_e_mail)
    }

    /**
     * Sends the credentials together with the stored device id and the current device name. On
     * failure, the server's "code" field is checked before the HTTP status. A 429 response whose
     * body carries EMAIL_VERIFICATION_REQUIRED therefore still becomes the verification exception,
     * not the rate-limit message.
     */
    suspend fun login(email: String, password: String): Result<AuthResponse> {
        return try {
            val deviceId = sessionManager.getDeviceIdBlocking()
            val response = api.login(LoginRequest(email, password, deviceId, DeviceName.current()))
            val body = response.body()
            // Both checks are needed. A 2xx with no body goes to the error branch, where Retrofit
            // gives a null errorBody, so rawError is empty, json is null, and the result is the
            // invalid-credentials text.
            if (response.isSuccessful && body != null) {
                sessionManager.saveAuthData(
                    accessToken = body.accessToken,
                    refreshToken = body.refreshToken,
                    userId = body.userId,
                    email = body.email
                )
                fcmTokenRegistrar.registerCurrentTokenIfLoggedIn()
                Result.success(body)
            } else {
                // The OkHttp error body can be read only once, so it is read here into rawError
                // and every branch reuses the parsed json.
                val rawError = response.errorBody()?.string().orEmpty()
                // A body that is not JSON, such as an HTML error page, leaves json null, so every
                // lookup below takes its fallback.
                val json = runCatching { org.json.JSONObject(rawError) }.getOrNull()
                val code = json?.optString("code").orEmpty()
                when {
                    code == "EMAIL_VERIFICATION_REQUIRED" -> {
                        Result.failure(
                            EmailVerificationRequiredException(
                                email = json?.optString("email", email) ?: email
                            )
                        )
                    }
                    code == "ACCOUNT_PENDING_DELETE" -> {
                        // Takes the first non-negative value of three possible keys, with -1
                        // marking an absent key. For example, {"deletionDays":7} gives [-1, 7, -1]
                        // and so 7. If none of the keys is present, days is null.
                        val days = json?.let {
                            listOf(
                                it.optInt("daysRemaining", -1),
                                it.optInt("deletionDays", -1),
                                it.optInt("deletion_delay_days", -1)
                            ).firstOrNull { value -> value >= 0 }
                        }
                        // The server's message wins, then its error. The built text names a count
                        // only when days > 0, so a count of 0 or null gives the generic "scheduled
                        // for deletion" text. A count of 1 uses the singular "dia".
                        val message = json?.optString("message")?.takeIf { it.isNotBlank() }
                            ?: json?.optString("error")?.takeIf { it.isNotBlank() }
                            ?: if (days != null && days > 0) {
                                val dayLabel = if (days == 1) "dia" else "dias"
                                "Sua conta será excluída em $days $dayLabel."
                            } else {
                                "Sua conta está agendada para exclusão."
                            }
                        Result.failure(AccountPendingDeletionException(email, days, message))
                    }
                    // Rate limiting is recognized only by the HTTP status, after the code-based
                    // cases have been checked.
                    response.code() == 429 -> {
                        val msg = json?.optString("message")?.takeIf { it.isNotBlank() }
                            ?: json?.optString("error")?.takeIf { it.isNotBlank() }
                            ?: "Muitas tentativas. Tente novamente em alguns minutos."
                        Result.failure(AppMessageException(msg))
                    }
                    else -> {
                        val msg = json?.optString("message")?.takeIf { it.isNotBlank() }
                            ?: json?.optString("error")?.takeIf { it.isNotBlank() }
                            ?: AppStrings.get(R.string.credenciais_invalidas)
                        Result.failure(AppMessageException(msg))
                    }
                }
            }
        } catch (e: Exception) {
            // Network and parsing exceptions are returned as they are, not wrapped in
            // AppMessageException.
            Result.failure(e)
        }
    }

    /**
     * Uses the same request shape as login, sent to the cancellation endpoint. Success logs the
     * user in the same way, by storing the tokens and registering the push token. Failures get no
     * code-based branching.
     */
    suspend fun cancelDeletion(email: String, password: String): Result<AuthResponse> {
        return try {
            val deviceId = sessionManager.getDeviceIdBlocking()
            val response = api.cancelDeletion(LoginRequest(email, password, deviceId, DeviceName.current()))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                sessionManager.saveAuthData(
                    accessToken = body.accessToken,
                    refreshToken = body.refreshToken,
                    userId = body.userId,
                    email = body.email
                )
                fcmTokenRegistrar.registerCurrentTokenIfLoggedIn()
                Result.success(body)
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val json = runCatching { org.json.JSONObject(raw) }.getOrNull()
                val msg = json?.optString("message")?.takeIf { it.isNotBlank() }
                    ?: json?.optString("error")?.takeIf { it.isNotBlank() }
                    ?: "Não foi possível cancelar a exclusão da conta."
                Result.failure(AppMessageException(msg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * On success, uses the body's "message" when present, else a fixed neutral text. On failure,
     * only the "error" key is consulted, unlike resetPassword, which tries "message" first.
     */
    suspend fun forgotPassword(email: String): Result<String> {
        return try {
            val response = api.forgotPassword(mapOf("email" to email))
            if (response.isSuccessful) {
                val body = response.body()
                Result.success(body?.get("message") ?: "Se houver conta com esse e-mail, enviamos um link para criar a nova senha.")
            } else {
                // Reading the error body is part of the guarded parse.
                val json = runCatching { JSONObject(response.errorBody()?.string().orEmpty()) }.getOrNull()
                val msg = json?.optString("error")?.takeIf { it.isNotBlank() }
                    ?: "Não foi possível enviar o link agora. Tente de novo em instantes."
                Result.failure(AppMessageException(msg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Sets the new password with the code (token) of the forgot-password e-mail. */
    suspend fun resetPassword(token: String, newPassword: String): Result<String> {
        // Stores no tokens on success, unlike the login flows, so the session is left as it was.
        return try {
            val response = api.resetPassword(mapOf("token" to token, "newPassword" to newPassword))
            if (response.isSuccessful) {
                Result.success(response.body()?.get("message") ?: "Senha redefinida.")
            } else {
                val json = runCatching { JSONObject(response.errorBody()?.string().orEmpty()) }.getOrNull()
                val msg = json?.optString("message")?.takeIf { it.isNotBlank() }
                    ?: json?.optString("error")?.takeIf { it.isNotBlank() }
                    ?: AppStrings.get(R.string.erro_ao_alterar_senha)
                Result.failure(AppMessageException(msg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Builds the request as a map so that the deviceId key is left out entirely when the stored id
     * is null or blank, rather than sent empty.
     */
    suspend fun loginWithGoogle(idToken: String): Result<AuthResponse> {
        return try {
            val body = buildMap {
                put("googleToken", idToken)
                sessionManager.getDeviceIdBlocking()?.takeIf { it.isNotBlank() }?.let { put("deviceId", it) }
                put("deviceName", DeviceName.current())
            }
            val response = api.loginWithGoogle(body)
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                sessionManager.saveAuthData(
                    accessToken = responseBody.accessToken,
                    refreshToken = responseBody.refreshToken,
                    userId = responseBody.userId,
                    email = responseBody.email
                )
                fcmTokenRegistrar.registerCurrentTokenIfLoggedIn()
                Result.success(responseBody)
            } else {
                val rawError = response.errorBody()?.string().orEmpty()
                val json = runCatching { org.json.JSONObject(rawError) }.getOrNull()
                // Here json is smart-cast to non-null. The email defaults to an empty string
                // because this flow has no typed address to fall back on.
                if (json?.optString("code") == "EMAIL_VERIFICATION_REQUIRED") {
                    Result.failure(EmailVerificationRequiredException(email = json.optString("email", "")))
                } else if (response.code() == 429) {
                    val msg = json?.optString("message")?.takeIf { it.isNotBlank() }
                        ?: json?.optString("error")?.takeIf { it.isNotBlank() }
                        ?: "Muitas tentativas. Tente novamente em alguns minutos."
                    Result.failure(AppMessageException(msg))
                } else {
                    val msg = json?.optString("message")?.takeIf { it.isNotBlank() }
                        ?: json?.optString("error")?.takeIf { it.isNotBlank() }
                    // Unlike login, a body with no usable text goes through httpFailure with the
                    // status code and the Google-specific string resource, instead of a fixed
                    // message.
                    if (msg != null) {
                        Result.failure(AppMessageException(msg))
                    } else {
                        Result.failure(httpFailure(response.code(), R.string.erro_ao_entrar_com_google))
                    }
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A successful registration may or may not include authentication. The session is saved and
     * the push token registered only when authentication is present. Otherwise the body is
     * returned with nothing stored, and the user stays logged out.
     */
    suspend fun register(email: String, password: String, name: String): Result<RegistrationResponse> {
        return try {
            val response = api.register(RegisterRequest(email, password, name))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val authentication = body.authentication
                if (authentication != null) {
                    sessionManager.saveAuthData(
                        accessToken = authentication.accessToken,
                        refreshToken = authentication.refreshToken,
                        userId = authentication.userId,
                        email = authentication.email
                    )
                    fcmTokenRegistrar.registerCurrentTokenIfLoggedIn()
                }
                Result.success(body)
            } else {
                // Logs only the status code, and in the catch block only the exception class name,
                // so no credentials or response text reach the log.
                val log = Timber
                log.tag("AuthRepository")
                log.e("register failed: HTTP ${response.code()}")
                // When no server message can be taken from the error body, the localized
                // network-error text for registration is used.
                val errorMessage = mensagemDoServidor(response.errorBody()?.string())
                    ?: AppStrings.get(R.string.erro_de_rede_ao_cadastrar)
                Result.failure(AppMessageException(errorMessage))
            }
        } catch (e: Exception) {
            val log = Timber
            log.tag("AuthRepository")
            log.e("register exception: " + e.javaClass.simpleName)
            // Exceptions are turned into text through AppErrors.message with the registration
            // fallback, so callers of this method always receive an AppMessageException.
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_de_rede_ao_cadastrar)))
        }
    }

    /**
     * Success logs the user in exactly as login does. A failure reads only the "error" key,
     * falling back to the invalid-or-expired-code text.
     */
    suspend fun verifyEmail(email: String, code: String): Result<AuthResponse> {
        return try {
            val response = api.verifyEmail(VerifyEmailCodeRequest(email, code))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                sessionManager.saveAuthData(
                    accessToken = body.accessToken,
                    refreshToken = body.refreshToken,
                    userId = body.userId,
                    email = body.email
                )
                fcmTokenRegistrar.registerCurrentTokenIfLoggedIn()
                Result.success(body)
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = runCatching { JSONObject(raw).optString("error") }.getOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?: AppStrings.get(R.string.codigo_invalido_ou_expirado_2)
                Result.failure(AppMessageException(msg))
            }
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppErrors.message(e, R.string.nao_foi_possivel_confirmar_o_codigo)))
        }
    }

    /**
     * Changes nothing in the session. It only passes the server's response back to the caller.
     */
    suspend fun resendEmailVerification(email: String): Result<RegistrationResponse> {
        return try {
            val response = api.resendEmailVerification(ResendEmailVerificationRequest(email))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = runCatching { JSONObject(raw).optString("error") }.getOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?: AppStrings.get(R.string.nao_foi_possivel_reenviar_o_codigo_2)
                Result.failure(AppMessageException(msg))
            }
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppErrors.message(e, R.string.nao_foi_possivel_reenviar_o_codigo)))
        }
    }

    /**
     * Takes no address, unlike verifyEmail. Error text comes from readEmailVerificationError, so
     * the "error" then "message" precedence is shared with verifyCurrentEmail.
     */
    suspend fun startCurrentEmailVerification(): Result<CurrentEmailVerificationResponse> {
        return try {
            val response = api.startCurrentEmailVerification()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(readEmailVerificationError(response.errorBody()?.string())))
            }
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppErrors.message(e, R.string.nao_foi_possivel_enviar_o_codigo)))
        }
    }

    /**
     * Returns the server's response as it is and leaves the stored session untouched.
     */
    suspend fun verifyCurrentEmail(code: String): Result<CurrentEmailVerificationResponse> {
        return try {
            val response = api.verifyCurrentEmail(VerifyCurrentEmailCodeRequest(code))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(readEmailVerificationError(response.errorBody()?.string())))
            }
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppErrors.message(e, R.string.nao_foi_possivel_confirmar_o_codigo)))
        }
    }

    /**
     * Uses three separate try blocks so that a failure in one step never skips the later ones. The
     * server-side push token is deleted first, then the local Firebase token, then the server
     * logout runs and the local session is cleared. The method reports success on every path.
     */
    suspend fun logout(): Result<Unit> {
        try {
            api.deleteFcmToken()
        } catch (e: Exception) {
        }
        try {
            // Best-effort cleanup; failures are ignored.
            FirebaseMessaging.getInstance().deleteToken()
        } catch (e: Exception) {
        }
        return try {
            // Uses the first value the refreshToken flow emits. A null token becomes an empty
            // string, so the logout request is still sent.
            val refreshToken = sessionManager.refreshToken.first().orEmpty()
            api.logout(mapOf("refreshToken" to refreshToken))
            // The session is cleared once api.logout returns, whatever its status, because the
            // response is not checked.
            sessionManager.clearSession()
            Result.success(Unit)
        } catch (e: Exception) {
            // If reading the token or the logout call throws, the local session is still cleared.
            // A failure of that clearing is ignored too, so the user is always treated as logged
            // out.
            try {
                sessionManager.clearSession()
            } catch (ignored: Exception) {
            }
            Result.success(Unit)
        }
    }

    /**
     * A non-2xx status or an empty body becomes the generic fetch-error message. Exceptions are
     * returned unwrapped.
     */
    suspend fun getCurrentUser(): Result<UserProfile> {
        return try {
            val response = api.getCurrentUser()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_buscar_dados)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Never reports failure. An error status, an empty body or an exception all give a
     * default-constructed RegistrationConfigResponse, so callers always receive a config to read.
     */
    suspend fun getRegistrationConfig(): Result<RegistrationConfigResponse> {
        return try {
            val response = api.getRegistrationConfig()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.success(RegistrationConfigResponse())
            }
        } catch (e: Exception) {
            Result.success(RegistrationConfigResponse())
        }
    }
}
