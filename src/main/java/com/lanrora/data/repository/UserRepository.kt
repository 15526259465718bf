package com.lanrora.data.repository

import android.net.Uri
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.PhotoUnlockRequestResponse
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.SessionManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONObject

@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager
) {
    /**
     * Volatile so a write from one coroutine thread is seen by reads on others.
     */
    @Volatile
    private var cachedMyProfile: UserProfile? = null

    @Volatile
    private var cachedMyProfileAtMs: Long = 0L

    // Keeps only the core fields of the request; weight is carried over only when keepWeight is set.
    private fun compatibilityFallback(
        request: UpdateProfileRequest,
        keepWeight: Boolean
    ): UpdateProfileRequest {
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
     * Runs buildFilePart on the IO dispatcher rather than the caller's.
     */
    private suspend fun createFilePart(uri: Uri, partName: String): MultipartBody.Part = withContext(Dispatchers.IO) {
        buildFilePart(uri, partName)
    }

    private suspend fun persistGenderIfPresent(gender: String?) {
        // A blank gender never overwrites the one already saved in the session.
        if (!gender.isNullOrBlank()) {
            sessionManager.saveUserGender(gender)
        }
    }

    private fun readableError(rawBody: String?, fallback: String): String {
        // A null or blank body goes straight to the fallback without any JSON parsing.
        val body = rawBody?.takeIf { it.isNotBlank() } ?: return fallback
        return try {
            val json = JSONObject(body)
            // optString returns an empty string for a missing key, so "message" wins and "error"
            // is tried only when "message" is absent or blank.
            val message = json.optString("message").ifBlank { json.optString("error") }
            message.ifBlank { fallback }
        } catch (_: Exception) {
            // A body that is not JSON is shown as plain text, cut to 220 characters so a long page
            // cannot flood the message.
            val plain = body.take(220)
            if (plain.isBlank()) fallback else plain
        }
    }

    // Reading the gender is guarded; any failure yields null.
    private fun safeGender(profile: UserProfile?): String? {
        val gender = runCatching { profile?.gender }.getOrNull()
        return if (!gender.isNullOrBlank()) gender else null
    }

    private suspend fun saveRotatedTokens(body: Map<String, String>?) {
        if (body == null) return
        // Without a non-blank access token nothing is stored, not even a refresh token that came
        // with it.
        val accessToken = body["accessToken"]?.takeIf { it.isNotBlank() } ?: return
        sessionManager.saveToken(accessToken)
        // The refresh token is optional; when it is absent the stored one is kept.
        val refreshToken = body["refreshToken"]?.takeIf { it.isNotBlank() }
        if (refreshToken != null) {
            sessionManager.saveRefreshToken(refreshToken)
        }
    }

    // Falls back to the gender stored in the session when the profile has none.
    private fun withGenderFallback(profile: UserProfile): UserProfile {
        // The session gender is used only when the profile's own gender is null or blank.
        val gender = safeGender(profile) ?: sessionManager.getUserGenderBlocking()
        if (!gender.isNullOrBlank()) {
            return profile.copy(gender = gender)
        }
        return profile
    }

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

    suspend fun approvePhotoUnlockRequest(requestId: Long): Result<PhotoUnlockRequestResponse> {
        return try {
            val response = api.approvePhotoUnlockRequest(requestId)
            val body = response.body()
            // A successful status with an empty body is still reported as a failure.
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

}
