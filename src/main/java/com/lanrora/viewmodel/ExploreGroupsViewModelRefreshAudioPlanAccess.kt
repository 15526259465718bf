/*
 * Fetches the user's profile and the premium plan list at the same time in the given scope, then
 * updates the verified flag, the user name, community-creation access and the audio-sending
 * permission. If the profile fetch fails, the verified flag and the name keep their old values.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.hasPlanFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun ExploreGroupsViewModel.refreshAudioPlanAccessCoroutine(scope: CoroutineScope) {
    // runCatching inside each async turns a failed fetch into a failure Result, so await never
    // throws and one failure does not stop the other fetch.
    val profileDeferred = scope.async { runCatching { fetchMyProfile().getOrThrow() } }
    val plansDeferred = scope.async { runCatching { fetchPremiumPlans().getOrThrow() } }
    val profileResult = profileDeferred.await()
    val plansResult = plansDeferred.await()
    val profile = profileResult.getOrNull()
    val plans = plansResult.getOrNull().orEmpty()

    profile?.let {
        _userVerified.value = it.verified
        currentUserName = it.name
    }

    // This still runs when the plans fetch failed, with an empty list, which turns community
    // creation off.
    updateCommunityCreationAccess(profile, plans)

    // Left unknown (null) when either lookup failed
    _canSendAudio.value = if (profileResult.isSuccess && plansResult.isSuccess) {
        profile.hasPlanFeature(plans, "send_audio")
    } else {
        null
    }
}
