package com.lanrora.viewmodel

import kotlinx.coroutines.delay

/**
 * [DiscoverViewModel] 전용. remainingMillis 만큼 대기 후
 * swipeHistory 만료 항목 제거 및 rewind 가능 여부 재산출 후 rewindExpiryJob = null 리셋.
 */
internal suspend fun DiscoverViewModel.refreshRewindCacheState(remainingMillis: Long) {
    delay(remainingMillis)
    val now = System.nanoTime()
    // The clock is read after the delay, so entries that expired during the wait are dropped.
    swipeHistory.removeAll { !isRewindEntryFresh(it, now) }
    // Rewind stays available only if the newest remaining entry is confirmed.
    _hasRewindableSwipe.value = swipeHistory.lastOrNull()?.confirmed == true
    rewindExpiryJob = null
}
