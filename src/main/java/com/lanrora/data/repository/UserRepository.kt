/*
 * Wraps the backend calls for the signed-in user's own account, profile, photos, social actions,
 * payments and device sessions, turning each HTTP response into a Kotlin Result rather than
 * letting errors escape. Most methods follow one shape: call the api, treat a 2xx status (often
 * also requiring a non-null body) as success, and otherwise build an AppMessageException or
 * Exception from a string resource or from a message pulled out of the error body. SessionManager
 * is the shared state across methods: it supplies the user id and device id and receives the
 * gender, premium status and rotated tokens the server sends back. An in-memory copy of the user's
 * own profile is kept for 15 seconds by getMyProfile and cleared by invalidateMyProfileCache. The
 * paid-purchase methods make at most two calls with one random request id, retrying once after 900
 * ms on a 5xx status or an IOException.
 */
package com.lanrora.data.repository

import android.net.Uri
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.AppConfigResponse
import com.lanrora.data.model.BlockedUserEntry
import com.lanrora.data.model.BoostConfig
import com.lanrora.data.model.CreatePromptRequest
import com.lanrora.data.model.DeviceSession
import com.lanrora.data.model.DirectChatConfig
import com.lanrora.data.model.FollowStatus
import com.lanrora.data.model.LifestyleRequest
import com.lanrora.data.model.LivenessCompletionResponse
import com.lanrora.data.model.LivenessSessionResponse
import com.lanrora.data.model.OnboardingStatus
import com.lanrora.data.model.PassportLocationRequest
import com.lanrora.data.model.PassportPlace
import com.lanrora.data.model.PaymentResponse
import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.data.model.PhotoInfo
import com.lanrora.data.model.PhotoUnlockRequestResponse
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.SupportConversation
import com.lanrora.data.model.TransactionStatusResponse
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.UserPrompt
import com.lanrora.data.model.UsernameAvailability
import com.lanrora.data.model.VenuePlace
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.DeviceName
import com.lanrora.util.SessionManager
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Scoped as a singleton, so the two cache fields below are shared by every caller that gets this
 * instance injected instead of living per screen.
 */
@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager
) {
    /**
     * Last profile stored by getMyProfile, marked volatile so a write from one coroutine thread is
     * seen by readers on another. Only getMyProfile sets it, and only invalidateMyProfileCache
     * clears it.
     */
    @Volatile
    private var cachedMyProfile: UserProfile? = null

    /**
     * Wall-clock milliseconds at which cachedMyProfile was stored; 0 together with a null profile
     * means there is no usable entry.
     */
    @Volatile
    private var cachedMyProfileAtMs: Long = 0L

    // Keeps only the core fields of the request; weight is carried over only when keepWeight is set.
    private fun compatibilityFallback(
        request: UpdateProfileRequest,
        keepWeight: Boolean
    ): UpdateProfileRequest {
        // Any field of the request not named in this constructor call is left at whatever default
        // the constructor gives it, so extra fields of the original are not sent.
        return UpdateProfileRequest(
            name = request.name,
            age = request.age,
            gender = request.gender,
            city = request.city,
            state = request.state,
            bio = request.bio,
            seeking = request.seeking,
            minAge = request.minAge,
            weight = if (keepWeight) request.weight else null,
            maxAge = request.maxAge,
            preferredCities = request.preferredCities,
            preferredStates = request.preferredStates,
            workAreaLatitude = request.workAreaLatitude,
            workAreaLongitude = request.workAreaLongitude
        )
    }

    /**
     * Runs buildFilePart on the IO dispatcher so its work stays off the caller's thread.
     * uploadPhoto calls this once before its retry loop, so every attempt reuses the same part.
     */
    private suspend fun createFilePart(uri: Uri, partName: String): MultipartBody.Part = withContext(Dispatchers.IO) {
        buildFilePart(uri, partName)
    }

    /**
     * Null or blank values are skipped, so a gender already stored in the session is never
     * overwritten with an empty one.
     */
    private suspend fun persistGenderIfPresent(gender: String?) {
        if (!gender.isNullOrBlank()) {
            sessionManager.saveUserGender(gender)
        }
    }

    /**
     * Builds a user-facing message from an error body: the JSON "message" field, then "error",
     * then the fallback. Text that is not a JSON object is cut to 220 characters. For example,
     * {"error":"Cupom inválido"} gives "Cupom inválido", an HTML page gives its first 220
     * characters, and a null or blank body gives the fallback.
     */
    private fun readableError(rawBody: String?, fallback: String): String {
        val body = rawBody?.takeIf { it.isNotBlank() } ?: return fallback
        return try {
            val json = JSONObject(body)
            // optString returns an empty string for a missing key, which lets the ifBlank calls
            // chain from "message" to "error" to the fallback.
            val message = json.optString("message").ifBlank { json.optString("error") }
            message.ifBlank { fallback }
        } catch (_: Exception) {
            // Reached when JSONObject rejects the text, for example a plain-text or HTML error
            // page.
            val plain = body.take(220)
            if (plain.isBlank()) fallback else plain
        }
    }

    // Reading the gender is guarded; any failure yields null.
    private fun safeGender(profile: UserProfile?): String? {
        val gender = runCatching { profile?.gender }.getOrNull()
        return if (!gender.isNullOrBlank()) gender else null
    }

    /**
     * Called after changePassword and revokeOtherSessions succeed. Nothing is saved unless a
     * non-blank accessToken is present. The refresh token is saved only if it is also present and
     * non-blank. Given {"accessToken":"a"}, only the access token changes and the stored refresh
     * token is kept.
     */
    private suspend fun saveRotatedTokens(body: Map<String, String>?) {
        if (body == null) return
        val accessToken = body["accessToken"]?.takeIf { it.isNotBlank() } ?: return
        sessionManager.saveToken(accessToken)
        val refreshToken = body["refreshToken"]?.takeIf { it.isNotBlank() }
        if (refreshToken != null) {
            sessionManager.saveRefreshToken(refreshToken)
        }
    }

    // Falls back to the gender stored in the session when the profile has none.
    private fun withGenderFallback(profile: UserProfile): UserProfile {
        // The blocking session read happens only when the profile's own gender is null or blank,
        // or when reading it failed inside safeGender.
        val gender = safeGender(profile) ?: sessionManager.getUserGenderBlocking()
        if (!gender.isNullOrBlank()) {
            // A copy is returned even when the gender came from the profile itself; the result
            // then equals the input apart from identity.
            return profile.copy(gender = gender)
        }
        return profile
    }

    /**
     * Any 2xx status counts as success, whatever the body holds. Thrown exceptions are returned
     * unchanged rather than being wrapped in AppMessageException.
     */
    suspend fun activateFreePlan(): Result<Unit> {
        return try {
            val response = api.activateFreePlan()
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(
                    AppMessageException(AppStrings.get(R.string.erro_ao_ativar_plano_gratuito))
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A 2xx status with a null body is treated as a failure, the same as an HTTP error.
     */
    suspend fun approvePhotoUnlockRequest(requestId: Long): Result<PhotoUnlockRequestResponse> {
        return try {
            val response = api.approvePhotoUnlockRequest(requestId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(
                    AppMessageException(AppStrings.get(R.string.erro_ao_aprovar_pedido))
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Success depends only on the status code; the response body is not read.
     */
    suspend fun blockUser(userId: Long): Result<Unit> {
        return try {
            val response = api.blockUser(userId)
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(
                    AppMessageException(AppStrings.get(R.string.erro_ao_bloquear_usuario))
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends this device's id (or "android" when none is stored) and its name with the passwords.
     * On success, any rotated tokens in the body are saved so this device stays signed in with the
     * new credentials.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit> = try {
        val response = api.changePassword(
            mapOf(
                "currentPassword" to currentPassword,
                "newPassword" to newPassword,
                "deviceId" to (sessionManager.getDeviceIdBlocking() ?: "android"),
                "deviceName" to DeviceName.current()
            )
        )
        if (!response.isSuccessful) {
            // An error body can be read only once, so its text is kept in this variable and
            // rewritten in place.
            var message = response.errorBody()?.string() ?: ""
            // Prefer the server's "message" field, then "error", else keep the raw body
            try {
                // Unlike readableError, JSON with neither key keeps the raw body text. For
                // example, {"code":1} stays as that literal text, and non-JSON bodies skip the
                // empty catch with the raw text unchanged.
                val json = JSONObject(message)
                val serverMessage = json.optString("message")
                if (serverMessage.isBlank()) {
                    val serverError = json.optString("error")
                    if (!serverError.isBlank()) {
                        message = serverError
                    }
                } else {
                    message = serverMessage
                }
            } catch (e: Exception) {
            }
            // Caps the message at 300 characters; a blank result falls back to the string resource
            // below.
            val shortMessage = message.take(300)
            Result.failure(
                Exception(if (shortMessage.isBlank()) AppStrings.get(R.string.erro_ao_alterar_senha_2) else shortMessage)
            )
        } else {
            saveRotatedTokens(response.body())
            Result.success(Unit)
        }
    } catch (e: Exception) {
        // Catches network errors and also anything thrown while reading the error body or saving
        // tokens. All of them are turned into a message through AppErrors.message.
        Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_alterar_senha)))
    }

    /**
     * Requires a 2xx status and a non-null body. HTTP failures carry the server's text through
     * readableError, while thrown errors are mapped by AppErrors.message.
     */
    suspend fun completeLivenessVerification(verificationId: Long): Result<LivenessCompletionResponse> = try {
        val response = api.completeLivenessVerification(verificationId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            val raw = response.errorBody()?.string()
            Result.failure(Exception(readableError(raw, AppStrings.get(R.string.nao_foi_possivel_concluir_a_verificacao_2))))
        }
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, R.string.nao_foi_possivel_concluir_a_verificacao)))
    }

    suspend fun createPrompt(promptText: String, answerText: String): Result<UserPrompt> = try {
        val response = api.createPrompt(CreatePromptRequest(promptText = promptText, answerText = answerText))
        // body() is called twice; both calls read the same already-parsed object, so the non-null
        // check covers the !! that follows.
        if (response.isSuccessful && response.body() != null) Result.success(response.body()!!)
        else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_criar_prompt)))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Uses the same "android" fallback that changePassword and revokeOtherSessions put into their
     * request bodies.
     */
    fun currentDeviceId(): String = sessionManager.getDeviceIdBlocking() ?: "android"

    /**
     * Any 2xx status counts as success. The local profile cache and session data are not touched
     * here.
     */
    suspend fun deleteAccount(): Result<Unit> = try {
        val response = api.deleteAccount()
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_excluir_conta)))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deletePrompt(promptId: Long): Result<Unit> = try {
        val response = api.deletePrompt(promptId)
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_deletar_prompt)))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The message from mensagemDoServidor is used when it is non-null; otherwise the generic
     * delete-photo string is used.
     */
    suspend fun deletePhoto(photoId: Long): Result<Unit> = try {
        val response = api.deletePhoto(photoId)
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            val raw = response.errorBody()?.string()
            Result.failure(AppMessageException(mensagemDoServidor(raw) ?: AppStrings.get(R.string.erro_ao_excluir_foto)))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ---- Data Export ----

    suspend fun exportData(): Result<String> {
        return try {
            val response = api.exportData()
            if (response.isSuccessful) {
                // Returns the "data" entry of the response map. A missing body or key still
                // succeeds, with an empty string.
                Result.success(response.body()?.get("data") ?: "")
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_exportar_dados)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ---- Follow ----

    suspend fun followUser(userId: Long): Result<FollowStatus> {
        return try {
            // Success needs a non-null FollowStatus body; a 2xx with no body is reported as a
            // failure.
            val response = api.followUser(userId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_seguir_usuario)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ---- App Config ----

    suspend fun getAppConfig(): Result<AppConfigResponse> {
        return try {
            val response = api.getAppConfig()
            if (response.isSuccessful) {
                // Usa os valores padrão do modelo quando a resposta vier vazia.
                Result.success(response.body() ?: AppConfigResponse())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_configuracoes_do_app)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A 2xx with no body becomes an empty list rather than a failure.
     */
    suspend fun getBlockedUsers(): Result<List<BlockedUserEntry>> {
        return try {
            val response = api.getBlockedUsers()
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_bloqueados)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The CancellationException clause must come before the Exception clause, because
     * CancellationException is itself an Exception and would otherwise be caught there.
     */
    suspend fun getBoostConfig(): Result<BoostConfig> {
        return try {
            val response = api.getBoostConfig()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_boost)))
            }
        } catch (e: CancellationException) {
            // Cancelamento é repassado em vez de virar Result.failure.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same shape as getBoostConfig: a non-null body is required, and cancellation is rethrown
     * ahead of the generic catch.
     */
    suspend fun getDirectChatConfig(): Result<DirectChatConfig> {
        return try {
            val response = api.getDirectChatConfig()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_chat_avulso)))
            }
        } catch (e: CancellationException) {
            // Em suspend functions, cancelamento sinaliza encerramento da coroutine e
            // não deve ser convertido em um valor Result normal.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Reads the first value of the session's userId flow. If it is null, the method fails with an
     * invalid-session message before any network call.
     */
    suspend fun getDiscoverPeople(
        page: Int,
        limit: Int,
        query: String?,
        onlyOnline: Boolean
    ): Result<List<UserProfile>> {
        return try {
            // Pega o ID do usuário logado
            val userId = sessionManager.userId.first()
                ?: return Result.failure(AppMessageException(AppStrings.get(R.string.sessao_invalida)))

            // A blank query and a false onlyOnline are both passed as null, so Retrofit leaves
            // them out of the request. includeAlreadyLiked is always true.
            val response = api.getDiscoverCandidates(
                userId = userId,
                page = page,
                limit = limit,
                query = query?.takeIf { it.isNotBlank() },
                onlyOnline = if (onlyOnline) true else null,
                includeAlreadyLiked = true
            )
            if (response.isSuccessful) {
                Result.success(response.body().orEmpty())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_pessoas)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFollowStatus(userId: Long): Result<FollowStatus> {
        return try {
            val response = api.getFollowStatus(userId)
            val status = response.body()
            if (response.isSuccessful && status != null) {
                Result.success(status)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_relacao)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // --- LÓGICA DE FOTOS ---
    suspend fun getMyPhotos(): Result<List<PhotoInfo>> {
        // A 2xx with no body yields an empty list.
        return try {
            val response = api.getMyPhotos()
            if (response.isSuccessful) {
                // Retorna a lista de fotos
                Result.success(response.body().orEmpty())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_fotos)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Serves the cached profile when it is younger than 15 seconds and forceRefresh is false. For
     * example, a profile cached at t=100000 is returned at t=114999 and refetched at t=115000. A
     * failed fetch leaves the old cache entry in place.
     */
    suspend fun getMyProfile(forceRefresh: Boolean = false): Result<UserProfile> {
        return try {
            val now = System.currentTimeMillis()
            val cached = cachedMyProfile
            // Reaproveita o perfil em cache por 15 segundos
            if (!forceRefresh && cached != null && (now - cachedMyProfileAtMs) < 15_000L) {
                return Result.success(cached)
            }
            val response = api.getMyProfile()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // Fills in the gender from the session when the server omits it, then stores the
                // resulting gender back into the session.
                val profile = withGenderFallback(body)
                persistGenderIfPresent(safeGender(profile))
                // The plan comes from the nested premium object, or from premiumPlan when that
                // object has no plan. active is true only when premium.active is exactly true, so
                // a missing premium object reports inactive.
                sessionManager.setPremium(
                    plan = profile.premium?.plan ?: profile.premiumPlan,
                    active = profile.premium?.active == true
                )
                cachedMyProfile = profile
                // The timestamp is taken after the response arrives, not from now, so the
                // 15-second window counts from when the data was received.
                cachedMyProfileAtMs = System.currentTimeMillis()
                Result.success(profile)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_perfil)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Onboarding
    suspend fun getOnboardingStatus(): Result<OnboardingStatus> {
        return try {
            // Requires a non-null status body; a 2xx with no body fails with the
            // profile-completion message.
            val response = api.getOnboardingStatus()
            val status = response.body()
            if (response.isSuccessful && status != null) {
                Result.success(status)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.nao_foi_possivel_verificar_a_conclusao_do_perfil)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getPendingPhotoUnlockRequests(): Result<List<PhotoUnlockRequestResponse>> {
        return try {
            // A missing body on a 2xx becomes an empty list.
            val response = api.getPendingPhotoUnlockRequests()
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_pedidos_pendentes)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A 404 is treated as "nobody has access" and returns an empty list instead of an error.
     */
    suspend fun getPhotoAccessGrants(photoId: Long): Result<List<PhotoAccessGrantItem>> {
        return try {
            val response = api.getPhotoAccessGrants(photoId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else if (response.code() == 404) {
                Result.success(emptyList())
            } else {
                Result.failure(AppMessageException("Não foi possível carregar quem tem acesso a esta foto."))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getPremiumPlans(): Result<List<PlanInfo>> {
        return try {
            // Cancellation is rethrown; other exceptions are returned as failures. A 2xx with no
            // body gives an empty plan list.
            val response = api.getPlans()
            if (response.isSuccessful) Result.success(response.body() ?: emptyList())
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_planos)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getPrompts(): Result<List<UserPrompt>> {
        return try {
            // A 2xx with no body gives an empty list.
            val response = api.getPrompts()
            if (response.isSuccessful) Result.success(response.body() ?: emptyList())
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_prompts)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Perfil público de outro usuário (mesmo que [getPublicProfile]). */
    suspend fun getUserProfile(userId: Long): Result<UserProfile> = getPublicProfile(userId)

    /**
     * Returns the server's profile as received. Unlike getMyProfile, there is no gender fallback,
     * no session update and no caching.
     */
    suspend fun getPublicProfile(userId: Long): Result<UserProfile> {
        return try {
            val response = api.getPublicProfile(userId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.perfil_nao_encontrado)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getSupportConversation(): Result<SupportConversation> {
        return try {
            val response = api.getSupportConversation()
            if (response.isSuccessful) {
                // A 2xx with no body becomes a default SupportConversation instead of a failure.
                Result.success(response.body() ?: SupportConversation())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_suporte)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getTransactionStatus(transactionId: Long): Result<TransactionStatusResponse> {
        return try {
            // Both a non-2xx status and a 2xx without a body produce the same payment-status error
            // message.
            val response = api.getTransactionStatus(transactionId)
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_consultar_status_do_pagamento)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Always returns success. The local list is used when the call fails, throws, returns no body,
     * returns an empty list, or returns only entries that normalize to blank.
     */
    suspend fun getUserReportReasons(): Result<List<Pair<String, String>>> {
        val fallback = listOf(
            "FAKE_PROFILE" to "Perfil falso",
            "HARASSMENT" to "Assédio ou ameaça",
            "INAPPROPRIATE_CONTENT" to "Conteúdo inadequado",
            "UNDERAGE" to "Menor de idade",
            "SPAM" to "Spam",
            "SCAM" to "Golpe ou fraude",
            "OTHER" to "Outro motivo"
        )
        return try {
            val response = api.getUserReportReasons()
            val body = response.body()
            if (response.isSuccessful && body != null && body.isNotEmpty()) {
                val parsed = body.mapNotNull { r ->
                    val value = r.value.trim().uppercase()
                    val label = r.label.trim()
                    if (value.isBlank() || label.isBlank()) null else value to label
                }
                Result.success(if (parsed.isEmpty()) fallback else parsed)
            } else Result.success(fallback)
        } catch (e: Exception) {
            Result.success(fallback)
        }
    }

    suspend fun getUsernameAvailability(username: String): Result<UsernameAvailability> {
        return try {
            // HTTP failures, missing bodies and thrown errors all map to the same message, so
            // callers cannot tell them apart.
            val response = api.getUsernameAvailability(username)
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(AppMessageException(AppStrings.get(R.string.nao_foi_possivel_verificar_este_agora)))
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppStrings.get(R.string.nao_foi_possivel_verificar_este_agora)))
        }
    }

    suspend fun getVerificationStatus(): Result<Map<String, Any>> {
        return try {
            val response = api.getVerificationStatus()
            if (response.isSuccessful) {
                // The cast is unchecked. The map's value types are not verified here, so callers
                // must check each value's type before using it.
                @Suppress("UNCHECKED_CAST")
                Result.success((response.body() ?: emptyMap()) as Map<String, Any>)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_verificar_status)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun heartbeat(): Result<Unit> {
        return try {
            // Only the status code matters; the body is ignored.
            val response = api.heartbeat()
            if (response.isSuccessful) Result.success(Unit) else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_atualizar_status_online)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Clearing both fields makes the next getMyProfile call fetch from the server, whatever
     * forceRefresh is.
     */
    fun invalidateMyProfileCache() {
        cachedMyProfile = null
        cachedMyProfileAtMs = 0L
    }

    suspend fun listSessions(): Result<List<DeviceSession>> {
        return try {
            val response = api.listSessions()
            val body = response.body()
            // A 2xx with a null body is treated as failure, the same as an HTTP error.
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(AppMessageException("Não foi possível carregar os aparelhos."))
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_alterar_senha)))
        }
    }

    suspend fun purchaseBoost(paymentMethod: String): Result<PaymentResponse> {
        // One request id is created per purchase and sent on both attempts. At most two calls are
        // made: a 5xx or an IOException on the first attempt waits 900 ms and retries. A 4xx, or a
        // 5xx on the second attempt, returns the server's readable error. Any other exception
        // returns at once.
        val requestId = UUID.randomUUID().toString()
        var attempt = 0
        var lastError: Throwable? = null
        while (attempt < 2) {
            try {
                val response = api.purchaseBoost(
                    mapOf("paymentMethod" to paymentMethod),
                    requestId
                )
                if (response.isSuccessful && response.body() != null) {
                    return Result.success(response.body()!!)
                }

                val code = response.code()
                if (code in 500..599 && attempt == 0) {
                    delay(900)
                    attempt++
                    continue
                }

                return Result.failure(
                    Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_iniciar_compra_do_boost_2)))
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of the purchase being
                // reported as a failed Result.
                throw e
            } catch (e: IOException) {
                lastError = e
                if (attempt == 0) {
                    delay(900)
                    attempt++
                    continue
                }
                // The second consecutive IOException leaves the loop and is returned as the
                // failure below.
                break
            } catch (e: Exception) {
                return Result.failure(e)
            }
        }
        // Reached after the second attempt also fails with an IOException; that exception is the
        // one returned.
        return Result.failure(lastError ?: Exception(AppStrings.get(R.string.erro_ao_iniciar_compra_do_boost_2)))
    }

    suspend fun purchaseDirectChat(targetUserId: Long, paymentMethod: String): Result<PaymentResponse> {
        // Same two-attempt scheme and shared request id as purchaseBoost. The target user id is
        // sent as a string in the body map.
        val requestId = UUID.randomUUID().toString()
        var attempt = 0
        var lastError: Throwable? = null
        while (attempt < 2) {
            try {
                val response = api.purchaseDirectChat(
                    mapOf(
                        "targetUserId" to targetUserId.toString(),
                        "paymentMethod" to paymentMethod
                    ),
                    requestId
                )
                if (response.isSuccessful && response.body() != null) {
                    return Result.success(response.body()!!)
                }

                val code = response.code()
                if (code in 500..599 && attempt == 0) {
                    delay(900)
                    attempt++
                    continue
                }

                return Result.failure(
                    Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_desbloquear_chat_2)))
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                lastError = e
                if (attempt == 0) {
                    delay(900)
                    attempt++
                    continue
                }
                break
            } catch (e: Exception) {
                return Result.failure(e)
            }
        }
        return Result.failure(lastError ?: Exception(AppStrings.get(R.string.erro_ao_desbloquear_chat_2)))
    }

    /**
     * Envia uma denúncia (report) de um usuário.
     * Retorna a mensagem de confirmação do backend.
     */
    suspend fun reportUser(
        userId: Long,
        reason: String,
        description: String?
    ): Result<String> {
        return try {
            // The description key is added only when it is non-null; an empty string is still
            // sent.
            val body = mutableMapOf<String, String>("reason" to reason)
            if (description != null) body["description"] = description
            val response = api.reportUser(userId, body)
            if (response.isSuccessful) {
                // Uses the server's "message" as the confirmation text, or the local string when
                // the body or key is missing.
                val msg = response.body()?.get("message") ?: AppStrings.get(R.string.denuncia_registrada)
                Result.success(msg)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_denunciar_usuario)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Pede permissão para desbloquear as fotos de um usuário.
     * Retorna a resposta do backend.
     */
    suspend fun requestPhotoUnlock(userId: Long): Result<PhotoUnlockRequestResponse> {
        return try {
            // Requires a non-null response body; a 2xx without one is reported as the request
            // failing.
            val response = api.requestPhotoUnlock(userId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_pedir_permissao)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Recusa um pedido de desbloqueio de fotos.
     */
    suspend fun rejectPhotoUnlockRequest(requestId: Long): Result<PhotoUnlockRequestResponse> {
        return try {
            // Same rule as approvePhotoUnlockRequest: a 2xx with a null body counts as failure.
            val response = api.rejectPhotoUnlockRequest(requestId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_recusar_pedido)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun revokePhotoAccess(photoId: Long, viewerId: Long): Result<Unit> {
        return try {
            // Only the status code decides the outcome. The failure text comes from readableError
            // with a fixed Portuguese fallback.
            val response = api.revokePhotoAccess(photoId, viewerId)
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(
                    AppMessageException(
                        readableError(response.errorBody()?.string(), "Não foi possível revogar o acesso a esta foto.")
                    )
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun reversePassportPlace(latitude: Double, longitude: Double): Result<PassportPlace?> {
        return try {
            val response = api.reversePassportPlace(latitude, longitude)
            if (response.isSuccessful) {
                // A 2xx with no body succeeds with null, so callers must handle a missing place.
                Result.success(response.body())
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_identificar_local))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun revokeOtherSessions(): Result<Unit> {
        return try {
            // Sends this device's id and name and, on success, saves any rotated tokens the server
            // returns. The same flow as changePassword keeps this device signed in.
            val deviceId = sessionManager.getDeviceIdBlocking()
            val response = api.revokeOtherSessions(
                mapOf(
                    "deviceId" to (deviceId ?: "android"),
                    "deviceName" to com.lanrora.util.DeviceName.current()
                )
            )
            if (!response.isSuccessful) {
                return Result.failure(AppMessageException("Não foi possível desconectar os outros aparelhos."))
            }
            saveRotatedTokens(response.body())
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun revokeSession(deviceId: String): Result<Unit> {
        return try {
            // Success depends only on the status code.
            val response = api.revokeSession(deviceId)
            if (response.isSuccessful) Result.success(Unit)
            else Result.failure(AppMessageException("Não foi possível desconectar o aparelho."))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun searchMomentVenues(
        query: String,
        latitude: Double?,
        longitude: Double?
    ): Result<List<VenuePlace>> = try {
        // The query is trimmed before sending; null coordinates are passed through unchanged.
        val response = api.searchMomentVenues(query.trim(), latitude, longitude)
        if (response.isSuccessful) {
            Result.success(response.body() ?: emptyList())
        } else {
            Result.failure(
                Exception(
                    readableError(
                        response.errorBody()?.string(),
                        AppStrings.get(R.string.erro_ao_buscar_locais)
                    )
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun searchPassportPlaces(query: String): Result<List<PassportPlace>> = try {
        // Trims the query; a 2xx with no body yields an empty list.
        val response = api.searchPassportPlaces(query.trim())
        if (response.isSuccessful) {
            Result.success(response.body() ?: emptyList())
        } else {
            Result.failure(
                Exception(
                    readableError(
                        response.errorBody()?.string(),
                        AppStrings.get(R.string.erro_ao_buscar_locais)
                    )
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun sendSupportMessage(message: String): Result<SupportConversation> = try {
        // Subject and category are fixed, so only the message text varies between calls.
        val response = api.sendSupportMessage(
            mapOf(
                "subject" to AppStrings.get(R.string.ajuda_e_suporte_2),
                "category" to "app",
                "message" to message
            )
        )
        if (response.isSuccessful) {
            Result.success(response.body() ?: SupportConversation())
        } else {
            Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_enviar_mensagem)))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun setMainPhoto(photoId: Long): Result<Unit> = try {
        // Falls back to the generic string when mensagemDoServidor returns null for the error
        // body.
        val response = api.setMainPhoto(photoId)
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(
                AppMessageException(
                    mensagemDoServidor(response.errorBody()?.string())
                        ?: AppStrings.get(R.string.erro_ao_definir_foto_principal)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun setPhotoLocked(photoId: Long, locked: Boolean): Result<PhotoInfo> = try {
        // Sends {"locked": locked} and returns the updated photo. A 2xx without a body is treated
        // as a failure.
        val response = api.setPhotoLocked(photoId, mapOf("locked" to locked))
        val photo = response.body()
        if (response.isSuccessful && photo != null) {
            Result.success(photo)
        } else {
            Result.failure(
                AppMessageException(
                    mensagemDoServidor(response.errorBody()?.string())
                        ?: AppStrings.get(R.string.erro_ao_atualizar_privacidade_da_foto)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun startLivenessVerification(): Result<LivenessSessionResponse> = try {
        // HTTP failures become a plain Exception carrying the server text. Thrown errors become an
        // AppMessageException built by AppErrors.message.
        val response = api.startLivenessVerification()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            Result.failure(
                Exception(
                    readableError(
                        response.errorBody()?.string(),
                        AppStrings.get(R.string.nao_foi_possivel_iniciar_a_prova_de_vida_2)
                    )
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(
            AppMessageException(
                AppErrors.message(e, R.string.nao_foi_possivel_iniciar_a_prova_de_vida)
            )
        )
    }

    // Subscribes with the monthly billing period.
    suspend fun subscribePremium(
        planCode: String,
        paymentMethod: String,
        couponCode: String? = null
    ): Result<PaymentResponse> = subscribePremium(
        planCode = planCode,
        billingPeriod = "monthly",
        paymentMethod = paymentMethod,
        couponCode = couponCode
    )

    /**
     * Assina um plano premium. Faz até duas tentativas: um erro 5xx ou de rede na
     * primeira tentativa repete a chamada após 900 ms, com o mesmo id de requisição.
     */
    suspend fun subscribePremium(
        planCode: String,
        billingPeriod: String,
        paymentMethod: String?,
        couponCode: String?
    ): Result<PaymentResponse> {
        // paymentMethod may be null and is then sent as a null map value.
        val body = mutableMapOf<String, String?>(
            "planCode" to planCode,
            "billingPeriod" to billingPeriod,
            "paymentMethod" to paymentMethod
        )
        // The coupon is trimmed and added only if non-blank, so "  " sends no couponCode key.
        couponCode?.trim()?.takeIf { it.isNotBlank() }?.let { body["couponCode"] = it }
        // A single id is shared by both attempts of this subscription call.
        val requestId = java.util.UUID.randomUUID().toString()
        var lastError: Exception? = null
        // attempt takes the values 0 and 1. The delay at the bottom of the block runs only after
        // attempt 0, because every attempt-1 path returns or leaves the block first.
        repeat(2) { attempt ->
            try {
                val response = api.subscribePremium(body, requestId)
                val payment = response.body()
                if (response.isSuccessful && payment != null) return Result.success(payment)

                // A 5xx on attempt 0 skips the return and falls through to the delay and a second
                // call. Any other non-2xx status, or a 5xx on attempt 1, returns the readable
                // server error.
                val shouldRetry = response.code() in 500..599 && attempt == 0
                if (!shouldRetry) {
                    val message = readableError(
                        response.errorBody()?.string(),
                        AppStrings.get(R.string.erro_ao_assinar_plano)
                    )
                    return Result.failure(Exception(message))
                }
            } catch (error: kotlinx.coroutines.CancellationException) {
                throw error
            } catch (error: IOException) {
                lastError = error
                // On attempt 1, return@repeat ends the block before the delay, so repeat finishes
                // and the IOException is returned below.
                if (attempt != 0) return@repeat
            } catch (error: Exception) {
                return Result.failure(error)
            }
            delay(900)
        }
        // Reached only after the second attempt's IOException, so lastError holds that exception.
        return Result.failure(lastError ?: Exception(AppStrings.get(R.string.erro_ao_assinar_plano)))
    }

    /** Desbloqueia um usuário. */
    suspend fun unblockUser(userId: Long): Result<Unit> {
        return try {
            // Success depends only on the status code.
            val response = api.unblockUser(userId)
            if (response.isSuccessful) Result.success(Unit)
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_desbloquear_usuario)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Deixa de seguir um usuário. Retorna o status atualizado do follow. */
    suspend fun unfollowUser(userId: Long): Result<FollowStatus> {
        return try {
            // Returns the updated follow status. A 2xx with a null body is treated as failure.
            val response = api.unfollowUser(userId)
            val status = response.body()
            if (response.isSuccessful && status != null) Result.success(status)
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_deixar_de_seguir)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Stores the request's gender in the session before any call, so it is kept locally even if
     * the update then fails. Up to three PUTs are made: the full request; on 400, the core-field
     * request with weight if it differs from the original; then, if still 400 and a weight was
     * given, the core-field request without weight.
     */
    suspend fun updateProfile(request: UpdateProfileRequest): Result<UserProfile> {
        val log = Timber
        return try {
            persistGenderIfPresent(request.gender)
            var response = api.updateProfile(request)

            if (response.code() == 400) {
                val compatibleRequest = compatibilityFallback(request, true)
                // When the request already holds only core fields, the rebuilt copy is equal to it
                // and the second call is skipped.
                if (compatibleRequest != request) {
                    log.tag("UserRepo")
                    log.w("updateProfile: retrying with legacy-compatible payload")
                    response = api.updateProfile(compatibleRequest)
                }
            }

            // A payload still rejected with 400 is retried once more without the weight field
            if (response.code() == 400 && request.weight != null) {
                val legacyRequest = compatibilityFallback(request, false)
                log.tag("UserRepo")
                log.w("updateProfile: retrying without weight for backend compatibility")
                response = api.updateProfile(legacyRequest)
            }

            // On success the gender fallback is applied and stored in the session. cachedMyProfile
            // is left untouched, so getMyProfile may return the older copy for up to 15 seconds
            // unless invalidateMyProfileCache is called.
            if (response.isSuccessful) {
                val profile = response.body()
                if (profile != null) {
                    val enrichedProfile = withGenderFallback(profile)
                    persistGenderIfPresent(safeGender(enrichedProfile))
                    Result.success(enrichedProfile)
                } else {
                    log.tag("UserRepo")
                    log.e("updateProfile: success but body is null")
                    // A 2xx with an empty body is reported as an empty-response failure rather
                    // than a success.
                    Result.failure(AppMessageException(AppStrings.get(R.string.resposta_vazia_do_servidor)))
                }
            } else {
                log.tag("UserRepo")
                log.e("updateProfile failed: HTTP ${response.code()}")
                // The error body is read only after the last attempt, so the message describes the
                // final response.
                val errorMsg = mensagemDoServidor(response.errorBody()?.string())
                    ?: AppStrings.get(R.string.erro_ao_salvar_perfil)
                Result.failure(AppMessageException(errorMsg))
            }
        } catch (e: Exception) {
            log.tag("UserRepo")
            log.e("updateProfile exception: ${e.javaClass.simpleName}")
            // Any thrown error, such as a network failure on any of the attempts, is mapped by
            // AppErrors.message with the save-profile fallback.
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_salvar_perfil)))
        }
    }


    suspend fun updateLifestyle(request: LifestyleRequest): Result<Map<String, Any>> {
        return try {
            // Only non-null lifestyle fields are put into the body, so a null field is left out of
            // the request rather than sent as null.
            val body = buildMap {
                request.drinking?.let { put("drinking", it) }
                request.smoking?.let { put("smoking", it) }
                request.exercise?.let { put("exercise", it) }
                request.diet?.let { put("diet", it) }
                request.petsPreference?.let { put("petsPreference", it) }
                request.wantChildren?.let { put("wantChildren", it) }
            }
            val response = api.updateLifestyle(body)
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                Result.success((response.body() ?: emptyMap()) as Map<String, Any>)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_atualizar_lifestyle)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateLocation(lat: Double, lng: Double): Result<Unit> {
        return try {
            // Coordinates are sent under the keys "lat" and "lng"; only the status code decides
            // the result.
            val response = api.updateLocation(mapOf("lat" to lat, "lng" to lng))
            if (response.isSuccessful) Result.success(Unit)
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_atualizar_localizacao)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updatePassportLocation(latitude: Double, longitude: Double, city: String?): Result<Map<String, Any>> =
        try {
            // The city is trimmed, and a blank or null city is sent as null.
            val response = api.updatePassportLocation(
                PassportLocationRequest(latitude, longitude, city?.trim()?.takeIf { it.isNotBlank() })
            )
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                Result.success((response.body() ?: emptyMap()) as Map<String, Any>)
            } else {
                Result.failure(
                    Exception(
                        readableError(
                            response.errorBody()?.string(),
                            AppStrings.get(R.string.erro_ao_atualizar_localizacao)
                        )
                    )
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * The multipart file part is built once and reused for every attempt. Only IOException is
     * retried, up to maxAttempts calls in total; HTTP error statuses return at once. With the
     * default of 3, failures wait 800 ms and then 1600 ms, and the third IOException is rethrown.
     * With maxAttempts of 1 or less, the first IOException is rethrown without a retry.
     */
    suspend fun uploadPhoto(uri: Uri, isMain: Boolean, maxAttempts: Int = 3): Result<PhotoInfo> {
        return try {
            val part = createFilePart(uri, "file")
            // isMain is sent as the form field text "true" or "false".
            val mainRb = MultipartBody.Part.createFormData("isMain", isMain.toString())

            // Retry limitado só para erro de rede (IOException).
            // Erro HTTP 4xx/5xx falha cedo, sem nova tentativa.
            val response = kotlin.run {
                var result: Response<PhotoInfo>? = null
                var attempt = 0
                while (true) {
                    try {
                        result = api.uploadPhoto(part, mainRb)
                        break
                    } catch (e: IOException) {
                        attempt++
                        if (attempt >= maxAttempts) throw e
                        Timber.tag("UserRepository")
                            .w("uploadPhoto attempt $attempt failed (${e.javaClass.simpleName}), retrying")
                        // The delay grows with each failure: attempt × 800 ms.
                        delay(attempt * 800L)
                    }
                }
                // The loop is left only through the break after result is assigned, so result is
                // non-null here.
                checkNotNull(result)
            }

            val info = response.body()
            if (response.isSuccessful && info != null) {
                Result.success(info)
            } else {
                // Only the HTTP code is logged here; the user-facing text comes from
                // mensagemDoServidor or the upload string.
                Timber.tag("UserRepository").e("uploadPhoto failed: HTTP ${response.code()}")
                Result.failure(AppMessageException(
                    mensagemDoServidor(response.errorBody()?.string())
                        ?: AppStrings.get(R.string.erro_ao_enviar_foto)
                ))
            }
        } catch (e: Exception) {
            // Also handles the IOException rethrown after the last attempt and any error from
            // building the file part, mapping them through AppErrors.message.
            Timber.tag("UserRepository").e("uploadPhoto exception: ${e.javaClass.simpleName}")
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_foto)))
        }
    }
}
