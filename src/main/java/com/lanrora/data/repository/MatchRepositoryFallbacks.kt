package com.lanrora.data.repository

import com.lanrora.data.model.UserProfile
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Carrega perfis 1 a 1 em paralelo.
 */
internal suspend fun MatchRepository.fallbackProfiles(group: List<Long>): List<UserProfile> = coroutineScope {
    // Dispara TODAS as buscas de perfil público ao mesmo tempo.
    val deferred = group.map { uid ->
        async {
            // Any exception becomes null, so one failed fetch cannot cancel the other requests in
            // this scope.
            runCatching {
                api.getPublicProfile(uid).takeIf { it.isSuccessful }?.body()
            }.getOrNull()
        }
    }
    // Results keep the order of group, but failed or empty responses are dropped, so the list can
    // be shorter.
    deferred.mapNotNull { it.await() }
}
