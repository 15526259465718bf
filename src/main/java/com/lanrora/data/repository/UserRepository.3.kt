package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.AppConfigResponse
import com.lanrora.data.model.BlockedUserEntry
import com.lanrora.data.model.BoostConfig
import com.lanrora.data.model.DirectChatConfig
import com.lanrora.data.model.FollowStatus
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi
) {

    // ---- Data Export ----

    suspend fun exportData(): Result<String> {
        return try {
            val response = api.exportData()
            if (response.isSuccessful) {
                // A successful response with no body, or a body without a "data" entry, yields an
                // empty string rather than a failure.
                Result.success(response.body()?.get("data") ?: "")
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_exportar_dados)))
            }
        } catch (e: Exception) {
            // Any exception, cancellation included, is returned as a failure instead of being
            // thrown.
            Result.failure(e)
        }
    }

    // ---- Follow ----

    suspend fun followUser(userId: Long): Result<FollowStatus> {
        return try {
            val response = api.followUser(userId)
            val body = response.body()
            // A 2xx response with an empty body gets the same error message as a non-2xx status.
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

    suspend fun getBlockedUsers(): Result<List<BlockedUserEntry>> {
        return try {
            val response = api.getBlockedUsers()
            if (response.isSuccessful) {
                // An empty body on success is read as having no blocked users, so callers cannot
                // tell it from a real empty list.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_bloqueados)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getBoostConfig(): Result<BoostConfig> {
        return try {
            val response = api.getBoostConfig()
            val body = response.body()
            // Both conditions are required, so Result.success never carries a null config.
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

}
