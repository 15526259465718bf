/*
 * Adds to LikesYouViewModel one suspend call that reloads all its data together and returns only
 * after every reload has finished.
 */
package com.lanrora.viewmodel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Starts every refresh task concurrently, then waits for each one in order.
internal suspend fun LikesYouViewModel.refreshAllTasks() = coroutineScope {
    val tasks = listOf(
        async { refreshPlans() },
        async { refreshProfile() },
        async { refreshLikes() },
        async { refreshLikesCount() },
        async { refreshLikedByMe() },
        async { refreshCommentsReceived() },
        async { loadMatchesInternal() },
        async { loadVisitorsInternal() },
        async { loadSupportEventsInternal() },
        async { refreshMomentMessagesReceived() },
    )
    // Under coroutineScope, a failure in any task cancels the others and is rethrown here, and
    // awaiting in list order does not stop faster tasks from finishing first.
    tasks.forEach { it.await() }
}
