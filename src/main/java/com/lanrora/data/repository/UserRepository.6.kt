package com.lanrora.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.DeviceSession
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.UsernameAvailability
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi
) {
    /**
     * Each field is volatile on its own, but the pair is not updated atomically, so a reader may
     * briefly see a profile with the other field's timestamp.
     */
    @Volatile private var cachedMyProfile: UserProfile? = null
    @Volatile private var cachedMyProfileAtMs: Long = 0L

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
                // A non-empty reply whose entries are all blank still falls back rather than
                // showing an empty list.
                Result.success(if (parsed.isEmpty()) fallback else parsed)
            } else Result.success(fallback)
        } catch (e: Exception) {
            // Never fails: any exception also yields the built-in list, so callers always get
            // reasons to show.
            Result.success(fallback)
        }
    }

    suspend fun getUsernameAvailability(username: String): Result<UsernameAvailability> {
        return try {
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
                // A successful reply with no body counts as success with an empty map, not as a
                // failure.
                Result.success(response.body() ?: emptyMap())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_verificar_status)))
            }
        } catch (e: Exception) {
            // Transport exceptions pass through unchanged here, unlike the message-wrapped
            // failures above.
            Result.failure(e)
        }
    }

    suspend fun heartbeat(): Result<Unit> {
        return try {
            val response = api.heartbeat()
            if (response.isSuccessful) Result.success(Unit) else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_atualizar_status_online)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun invalidateMyProfileCache() {
        cachedMyProfile = null
        cachedMyProfileAtMs = 0L
    }

    suspend fun listSessions(): Result<List<DeviceSession>> {
        return try {
            val response = api.listSessions()
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(AppMessageException("Não foi possível carregar os aparelhos."))
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_alterar_senha)))
        }
    }

}
