package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.LivenessSessionResponse
import com.lanrora.data.model.PassportPlace
import com.lanrora.data.model.PaymentResponse
import com.lanrora.data.model.PhotoInfo
import com.lanrora.data.model.SupportConversation
import com.lanrora.data.model.VenuePlace
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each call returns a Result. HTTP errors and caught exceptions become failures instead of
 * propagating.
 */
@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi
) {

    suspend fun searchMomentVenues(
        query: String,
        latitude: Double?,
        longitude: Double?
    ): Result<List<VenuePlace>> = try {
        // Trimming keeps leading and trailing spaces out of the query sent to the API.
        val response = api.searchMomentVenues(query.trim(), latitude, longitude)
        if (response.isSuccessful) {
            // A 2xx response with no body yields an empty list rather than a failure, so callers
            // cannot tell "no matches" from "no body".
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
        val response = api.sendSupportMessage(
            mapOf(
                "subject" to AppStrings.get(R.string.ajuda_e_suporte_2),
                "category" to "app",
                "message" to message
            )
        )
        if (response.isSuccessful) {
            // An empty success body becomes a default SupportConversation instead of a failure.
            Result.success(response.body() ?: SupportConversation())
        } else {
            // The server's error body is ignored here, so the user always sees the same fixed
            // message.
            Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_enviar_mensagem)))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun setMainPhoto(photoId: Long): Result<Unit> = try {
        val response = api.setMainPhoto(photoId)
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(
                AppMessageException(
                    response.errorBody()?.string().mensagemDoServidor()
                        ?: AppStrings.get(R.string.erro_ao_definir_foto_principal)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun setPhotoLocked(photoId: Long, locked: Boolean): Result<PhotoInfo> = try {
        val response = api.setPhotoLocked(photoId, mapOf("locked" to locked))
        // Unlike the list searches, a 2xx response with no body counts as a failure here. Its
        // error body is then null, so the default message is used.
        val photo = response.body()
        if (response.isSuccessful && photo != null) {
            Result.success(photo)
        } else {
            Result.failure(
                AppMessageException(
                    response.errorBody()?.string().mensagemDoServidor()
                        ?: AppStrings.get(R.string.erro_ao_atualizar_privacidade_da_foto)
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun startLivenessVerification(): Result<LivenessSessionResponse> = try {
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
        // Thrown exceptions get a separate fallback string from the HTTP error path and are always
        // wrapped in AppMessageException.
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
}
