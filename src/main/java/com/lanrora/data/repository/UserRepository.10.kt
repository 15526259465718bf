package com.lanrora.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.FollowStatus
import com.lanrora.data.model.PaymentResponse
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi
) {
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
        val body = mutableMapOf<String, String?>(
            "planCode" to planCode,
            "billingPeriod" to billingPeriod,
            "paymentMethod" to paymentMethod
        )
        // A coupon is trimmed, and a blank one leaves the key out entirely. A null paymentMethod
        // is still sent as a key.
        couponCode?.trim()?.takeIf { it.isNotBlank() }?.let { body["couponCode"] = it }
        // One id is generated per call and reused on the retry, so both attempts carry the same
        // request id.
        val requestId = java.util.UUID.randomUUID().toString()
        var lastError: Exception? = null
        repeat(2) { attempt ->
            try {
                val response = api.subscribePremium(body, requestId)
                val payment = response.body()
                // A 2xx with an empty body is not success. It is not retried either and falls into
                // the error branch below.
                if (response.isSuccessful && payment != null) return Result.success(payment)

                // Only a 5xx on the first attempt is retried. Any other failure returns the
                // server's message at once.
                val shouldRetry = response.code() in 500..599 && attempt == 0
                if (!shouldRetry) {
                    val message = readableError(
                        response.errorBody()?.string(),
                        AppStrings.get(R.string.erro_ao_assinar_plano)
                    )
                    return Result.failure(Exception(message))
                }
            } catch (error: kotlinx.coroutines.CancellationException) {
                // Rethrown before the generic catch so cancellation is not turned into a failure
                // result.
                throw error
            } catch (error: IOException) {
                lastError = error
                // The second network error skips the delay and ends the loop with that error.
                if (attempt != 0) return@repeat
            } catch (error: Exception) {
                return Result.failure(error)
            }
            delay(900)
        }
        return Result.failure(lastError ?: Exception(AppStrings.get(R.string.erro_ao_assinar_plano)))
    }

    /** Desbloqueia um usuário. */
    suspend fun unblockUser(userId: Long): Result<Unit> {
        return try {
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
            val response = api.unfollowUser(userId)
            val status = response.body()
            if (response.isSuccessful && status != null) Result.success(status)
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_deixar_de_seguir)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
