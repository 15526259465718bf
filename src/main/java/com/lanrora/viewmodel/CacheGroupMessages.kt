package com.lanrora.viewmodel

import com.lanrora.data.model.ExploreGroupMessage

/**
 * Suspends, so it must be called from a coroutine; keyed by groupId.
 */
internal suspend fun ExploreGroupsViewModel.cacheGroupMessages(groupId: String, updated: List<ExploreGroupMessage>) {
    // Persiste mensagens de grupo no banco local
    chatLocalCache.saveGroupMessages(groupId, updated)
}
