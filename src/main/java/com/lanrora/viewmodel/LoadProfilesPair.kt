/*
 * Starts the regular and shared discover fetches as two concurrent async children of the caller's
 * scope and pairs their lists as (regular, shared). Each fetch writes its error into its own Ref
 * rather than throwing.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

/**
 * [DiscoverViewModel.loadProfiles] 용.
 * 두 discover fetch를 [async]로 병렬 실행 후 (regular, shared) 쌍 반환.
 */
internal suspend fun CoroutineScope.loadProfilesPair(
    actorCouple: Boolean,
    onlyCouples: Boolean,
    model: DiscoverViewModel,
    query: DiscoverQuery,
    loadFailure: Ref.ObjectRef<Throwable>,
    coupleId: Long?,
    userId: Long,
    couplePrefsEnabled: Boolean,
    sharedFailure: Ref.ObjectRef<Throwable>,
): Pair<List<UserProfile>, List<UserProfile>> {
    val regDef = async {
        regularDiscoverDeferred(actorCouple, onlyCouples, model, query, loadFailure)
    }
    val sharedDef = async {
        sharedDiscoverDeferred(actorCouple, coupleId, model, userId, couplePrefsEnabled, sharedFailure)
    }
    // Both fetches are already running, so awaiting regular first adds no delay.
    return Pair(regDef.await(), sharedDef.await())
}
