package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.PassportPlace
import com.lanrora.data.model.PhotoUnlockRequestResponse
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.SessionManager
import javax.inject.Inject
import javax.inject.Singleton

// This section of the UserRepository class covers the calls that
// request, reject and revoke photo unlocks, report a user, reverse-geocode a passport
// place, and revoke other or single sessions. The members it uses from other sections:
//   private fun readableError(rawBody: String?, fallback: String): String
//   private suspend fun saveRotatedTokens(body: Map<String, String>?)
@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager
) {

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
            val body = mutableMapOf<String, String>("reason" to reason)
            // A null description is left out of the map rather than sent as an empty value.
            if (description != null) body["description"] = description
            val response = api.reportUser(userId, body)
            if (response.isSuccessful) {
                // Uses the local confirmation text when the body is null or has no "message" key.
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
            val response = api.requestPhotoUnlock(userId)
            val body = response.body()
            // A success status with an empty body still counts as failure, because callers need
            // the response object.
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
                // Unlike the photo-unlock calls, an empty body here is a success carrying null.
                Result.success(response.body())
            } else {
                // Wrapped in a plain Exception, so a check for AppMessageException will not match
                // this failure.
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_identificar_local))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun revokeOtherSessions(): Result<Unit> {
        return try {
            val deviceId = sessionManager.getDeviceIdBlocking()
            val response = api.revokeOtherSessions(
                mapOf(
                    "deviceId" to (deviceId ?: "android"),
                    "deviceName" to com.lanrora.util.DeviceName.current()
                )
            )
            if (!response.isSuccessful) {
                // Returns early, so the stored tokens are left unchanged when the server refuses.
                return Result.failure(AppMessageException("Não foi possível desconectar os outros aparelhos."))
            }
            // Runs only after a successful response. The body may be null, and it is passed on as
            // is. If saving throws, the call reports failure even though the server already
            // answered with success.
            saveRotatedTokens(response.body())
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun revokeSession(deviceId: String): Result<Unit> {
        return try {
            val response = api.revokeSession(deviceId)
            if (response.isSuccessful) Result.success(Unit)
            else Result.failure(AppMessageException("Não foi possível desconectar o aparelho."))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
