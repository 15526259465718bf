package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.CreatePromptRequest
import com.lanrora.data.model.LivenessCompletionResponse
import com.lanrora.data.model.UserPrompt
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.DeviceName
import com.lanrora.util.SessionManager
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

// This file shows part 2 of 12 of the UserRepository class. It deals with password change,
// liveness verification completion, prompt creation, the current device id, and account,
// photo and prompt deletion.
// Members used here but declared in other parts:
//   private fun readableError(rawBody: String?, fallback: String): String
//   private suspend fun saveRotatedTokens(body: Map<String, String>?)
@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager
) {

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
            // errorBody() can be read only once; a missing body becomes "", so the localized
            // fallback below applies.
            var message = response.errorBody()?.string() ?: ""
            // Prefer the server's "message" field, then "error", else keep the raw body
            try {
                // Plain-text or HTML bodies throw here, and the empty catch leaves message as the
                // raw text.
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
            // Caps the message at 300 characters, so a 1,000-character body keeps only its first
            // 300. A blank result falls back to the localized error.
            val shortMessage = message.take(300)
            Result.failure(
                Exception(if (shortMessage.isBlank()) AppStrings.get(R.string.erro_ao_alterar_senha_2) else shortMessage)
            )
        } else {
            // A successful response carries rotated tokens, which are saved before success is
            // reported.
            saveRotatedTokens(response.body())
            Result.success(Unit)
        }
    } catch (e: Exception) {
        // Thrown errors, such as a network failure, become a localized message with this string as
        // the fallback.
        Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_alterar_senha)))
    }

    suspend fun completeLivenessVerification(verificationId: Long): Result<LivenessCompletionResponse> = try {
        val response = api.completeLivenessVerification(verificationId)
        val body = response.body()
        // A 2xx response with no body still counts as a failure.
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
        // Success needs both a 2xx status and a non-null body.
        if (response.isSuccessful && response.body() != null) Result.success(response.body()!!)
        else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_criar_prompt)))
    } catch (e: Exception) {
        // The thrown exception is passed through as is, not wrapped in AppMessageException.
        Result.failure(e)
    }

    fun currentDeviceId(): String = sessionManager.getDeviceIdBlocking() ?: "android"

    suspend fun deleteAccount(): Result<Unit> = try {
        val response = api.deleteAccount()
        // Any 2xx status counts as success, and the response body is ignored.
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

    suspend fun deletePhoto(photoId: Long): Result<Unit> = try {
        val response = api.deletePhoto(photoId)
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            val raw = response.errorBody()?.string()
            // When no message is taken from the raw body, the localized photo-deletion error is
            // used.
            Result.failure(AppMessageException(mensagemDoServidor(raw) ?: AppStrings.get(R.string.erro_ao_excluir_foto)))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

}
