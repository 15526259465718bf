package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.PaymentResponse
import com.lanrora.util.AppStrings
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

// Payment calls (boost purchase and direct chat unlock) that retry once, with the same
// request id, on server errors and network failures.
@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi
) {

    suspend fun purchaseBoost(paymentMethod: String): Result<PaymentResponse> {
        // Created once, outside the loop, so the retry sends the same request id as the first
        // attempt.
        val requestId = UUID.randomUUID().toString()
        var attempt = 0
        var lastError: Throwable? = null
        while (attempt < 2) {
            try {
                val response = api.purchaseBoost(
                    mapOf("paymentMethod" to paymentMethod),
                    requestId
                )
                // A 2xx with an empty body also falls through and returns a failure.
                if (response.isSuccessful && response.body() != null) {
                    return Result.success(response.body()!!)
                }

                val code = response.code()
                // Only the first attempt retries on a 5xx. A 4xx, or a second 5xx, fails at once
                // with the server's error text.
                if (code in 500..599 && attempt == 0) {
                    delay(900)
                    attempt++
                    continue
                }

                return Result.failure(
                    Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_iniciar_compra_do_boost_2)))
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                lastError = e
                // A second IOException ends the loop, so at most one 900 ms wait happens per call.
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
        // The loop only exits through that break, so lastError is always set here.
        return Result.failure(lastError ?: Exception(AppStrings.get(R.string.erro_ao_iniciar_compra_do_boost_2)))
    }

    suspend fun purchaseDirectChat(targetUserId: Long, paymentMethod: String): Result<PaymentResponse> {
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
                // Same single 5xx retry as purchaseBoost.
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
}
