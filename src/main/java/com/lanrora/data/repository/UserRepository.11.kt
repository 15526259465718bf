package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.LifestyleRequest
import com.lanrora.data.model.PassportLocationRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import javax.inject.Singleton
import unnamed.wb3

@Singleton
class UserRepository(private val api: LanroRaApi) {

    /**
     * Always returns a Result. Failures and exceptions both become AppMessageException with a
     * readable message.
     */
    suspend fun updateProfile(request: UpdateProfileRequest): Result<UserProfile> {
        val log = wb3.a
        return try {
            // Runs before any request, so the gender is stored even when every attempt fails.
            persistGenderIfPresent(request.gender)
            var response = api.updateProfile(request)

            if (response.code() == 400) {
                val compatibleRequest = compatibilityFallback(request, true)
                // Retries only when the fallback actually changed the payload. With the weight
                // retry below, this sends at most three requests.
                if (compatibleRequest != request) {
                    log.f("UserRepo")
                    log.g("updateProfile: retrying with legacy-compatible payload")
                    response = api.updateProfile(compatibleRequest)
                }
            }

            // A payload still rejected with 400 is retried once more without the weight field
            if (response.code() == 400 && request.weight != null) {
                // Built from the original request rather than compatibleRequest, so this last try
                // never carries the earlier fallback's changes.
                val legacyRequest = compatibilityFallback(request, false)
                log.f("UserRepo")
                log.g("updateProfile: retrying without weight for backend compatibility")
                response = api.updateProfile(legacyRequest)
            }

            if (response.isSuccessful) {
                val profile = response.body()
                if (profile != null) {
                    val enrichedProfile = withGenderFallback(profile)
                    // The gender is stored a second time, now from the returned profile after
                    // withGenderFallback.
                    persistGenderIfPresent(safeGender(enrichedProfile))
                    Result.success(enrichedProfile)
                } else {
                    log.f("UserRepo")
                    log.b("updateProfile: success but body is null")
                    Result.failure(AppMessageException(AppStrings.get(R.string.resposta_vazia_do_servidor)))
                }
            } else {
                log.f("UserRepo")
                log.b("updateProfile failed: HTTP ${response.code()}")
                // Uses the server's message when one can be read from the error body, otherwise
                // the generic save error.
                val errorMsg = mensagemDoServidor(response.errorBody()?.string())
                    ?: AppStrings.get(R.string.erro_ao_salvar_perfil)
                Result.failure(AppMessageException(errorMsg))
            }
        } catch (e: Exception) {
            log.f("UserRepo")
            log.b("updateProfile exception: ${e.javaClass.simpleName}")
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_salvar_perfil)))
        }
    }


    suspend fun updateLifestyle(request: LifestyleRequest): Result<Map<String, Any>> {
        return try {
            // Null fields are left out rather than sent as null. An all-null request sends an
            // empty map.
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
                Result.success(response.body() ?: emptyMap())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_atualizar_lifestyle)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateLocation(lat: Double, lng: Double): Result<Unit> {
        return try {
            val response = api.updateLocation(mapOf("lat" to lat, "lng" to lng))
            if (response.isSuccessful) Result.success(Unit)
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_atualizar_localizacao)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updatePassportLocation(latitude: Double, longitude: Double, city: String?): Result<Map<String, Any>> =
        try {
            val response = api.updatePassportLocation(
                PassportLocationRequest(latitude, longitude, city?.trim()?.takeIf { it.isNotBlank() })
            )
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyMap())
            } else {
                // Unlike the other calls, this failure is a plain Exception carrying the readable
                // server error.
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

}
