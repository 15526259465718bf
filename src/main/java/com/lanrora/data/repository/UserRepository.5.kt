package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.data.model.PhotoUnlockRequestResponse
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.SupportConversation
import com.lanrora.data.model.TransactionStatusResponse
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.UserPrompt
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each call wraps HTTP errors and thrown exceptions in Result.failure, so callers check the Result
 * instead of catching.
 */
@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi
) {

    suspend fun getPendingPhotoUnlockRequests(): Result<List<PhotoUnlockRequestResponse>> {
        return try {
            val response = api.getPendingPhotoUnlockRequests()
            if (response.isSuccessful) {
                // An empty body on success is read as no pending requests.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_pedidos_pendentes)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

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
            val response = api.getPrompts()
            if (response.isSuccessful) Result.success(response.body() ?: emptyList())
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_prompts)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getPublicProfile(userId: Long): Result<UserProfile> {
        return try {
            val response = api.getPublicProfile(userId)
            val body = response.body()
            // A successful response with no body counts as "profile not found", so success always
            // carries a profile.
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
                // An empty body on success yields a default SupportConversation instead of a
                // failure.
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
            val response = api.getTransactionStatus(transactionId)
            val body = response.body()
            // A successful response with no body becomes a failure, so success always carries a
            // status.
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_consultar_status_do_pagamento)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
