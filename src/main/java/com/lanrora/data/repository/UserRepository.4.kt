package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.FollowStatus
import com.lanrora.data.model.OnboardingStatus
import com.lanrora.data.model.PhotoInfo
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.SessionManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Single app-wide instance, so the profile cache below is shared by every caller.
 */
@Singleton
class UserRepository @Inject constructor(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager
) {

    @Volatile
    private var cachedMyProfile: UserProfile? = null

    @Volatile
    private var cachedMyProfileAtMs: Long = 0L

    suspend fun getDiscoverPeople(
        page: Int,
        limit: Int,
        query: String?,
        onlyOnline: Boolean
    ): Result<List<UserProfile>> {
        return try {
            // Pega o ID do usuário logado
            val userId = sessionManager.userId.first()
                ?: return Result.failure(AppMessageException(AppStrings.get(R.string.sessao_invalida)))

            val response = api.getDiscoverCandidates(
                userId = userId,
                page = page,
                limit = limit,
                q = query?.takeIf { it.isNotBlank() },
                onlineOnly = if (onlyOnline) true else null,
                includeAlreadyLiked = true
            )
            if (response.isSuccessful) {
                // A successful response with no body counts as an empty list, not an error.
                Result.success(response.body().orEmpty())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_pessoas)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFollowStatus(userId: Long): Result<FollowStatus> {
        return try {
            val response = api.getFollowStatus(userId)
            val status = response.body()
            // Unlike the list calls, a missing body here is treated as a failure.
            if (response.isSuccessful && status != null) {
                Result.success(status)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_relacao)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // --- LÓGICA DE FOTOS ---
    suspend fun getMyPhotos(): Result<List<PhotoInfo>> {
        return try {
            val response = api.getMyPhotos()
            if (response.isSuccessful) {
                // Retorna a lista de fotos
                Result.success(response.body().orEmpty())
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_fotos)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMyProfile(forceRefresh: Boolean = false): Result<UserProfile> {
        return try {
            val now = System.currentTimeMillis()
            val cached = cachedMyProfile
            // Reaproveita o perfil em cache por 15 segundos
            if (!forceRefresh && cached != null && (now - cachedMyProfileAtMs) < 15_000L) {
                return Result.success(cached)
            }
            val response = api.getMyProfile()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val profile = withGenderFallback(body)
                persistGenderIfPresent(safeGender(profile))
                // Premium state is only updated on a network fetch, never on a cache hit.
                sessionManager.setPremium(
                    plan = profile.premium?.plan ?: profile.premiumPlan,
                    isPremium = profile.premium?.active == true
                )
                cachedMyProfile = profile
                // The timestamp is taken after the response arrives, so the 15 seconds count from
                // then.
                cachedMyProfileAtMs = System.currentTimeMillis()
                Result.success(profile)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_perfil)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Onboarding
    suspend fun getOnboardingStatus(): Result<OnboardingStatus> {
        return try {
            val response = api.getOnboardingStatus()
            val status = response.body()
            if (response.isSuccessful && status != null) {
                Result.success(status)
            } else {
                Result.failure(AppMessageException(AppStrings.get(R.string.nao_foi_possivel_verificar_a_conclusao_do_perfil)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
