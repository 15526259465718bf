package com.lanrora.viewmodel

import com.lanrora.data.model.UserProfile
import kotlin.jvm.internal.Ref

/**
 * [loadProfilesPair] 내부 전용.
 * actorCouple && coupleId != null → COUPLE 기준 조회.
 * 개인 + userId > 0 + couplePrefsEnabled → INDIVIDUAL 기준 조회. 그 외 빈 리스트.
 */
internal suspend fun sharedDiscoverDeferred(
    actorCouple: Boolean,
    coupleId: Long?,
    model: DiscoverViewModel,
    userId: Long,
    couplePrefsEnabled: Boolean,
    sharedFailure: Ref.ObjectRef<Throwable>,
): List<UserProfile> {
    val result = when {
        // A couple with a null coupleId does not fall back to the individual branch. It returns an
        // empty list.
        actorCouple && coupleId != null ->
            model.matchRepository.getProfileDiscover("COUPLE", coupleId)
        !actorCouple && userId > 0 && couplePrefsEnabled ->
            model.matchRepository.getProfileDiscover("INDIVIDUAL", userId)
        else -> return emptyList()
    }
    // This is kept separate from loadFailure, so the caller can tell which of the two fetches
    // failed.
    result.exceptionOrNull()?.let { sharedFailure.element = it }
    return if (result.isSuccess) result.getOrThrow() else emptyList()
}
