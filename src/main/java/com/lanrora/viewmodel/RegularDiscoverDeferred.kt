/*
 * Fetches the regular discover list for loadProfilesPair, or skips the fetch entirely for couple
 * actors and couples-only queries.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UserProfile
import kotlin.jvm.internal.Ref

/**
 * [loadProfilesPair] 내부 전용.
 * actorCouple 또는 onlyCouples 이면 빈 리스트 반환.
 */
internal suspend fun regularDiscoverDeferred(
    actorCouple: Boolean,
    onlyCouples: Boolean,
    model: DiscoverViewModel,
    query: DiscoverQuery,
    loadFailure: Ref.ObjectRef<Throwable>,
): List<UserProfile> {
    if (actorCouple || onlyCouples) return emptyList()
    val result = model.matchRepository.getDiscover(query)
    // A failure is stored in loadFailure for the caller, and an empty list is returned instead.
    result.exceptionOrNull()?.let { loadFailure.element = it }
    return if (result.isSuccess) result.getOrThrow() else emptyList()
}
