package com.lanrora.viewmodel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Starts every refresh task concurrently, then waits for each one in order.
internal suspend fun LikesYouViewModel.refreshAllTasks() = coroutineScope {
    // Every task starts at once inside one scope, so a failure in any task cancels the others and
    // propagates from this call.
    val tasks = listOf(
        async { refreshAllTask1() },
        async { refreshAllTask2() },
        async { refreshAllTask3() },
        async { refreshAllTask4() },
        async { refreshAllTask5() },
        async { refreshAllTask6() },
        async { loadMatchesInternal() },
        async { loadVisitorsInternal() },
        async { loadSupportEventsInternal() },
        async { refreshAllTask10() },
    )
    // Awaiting in list order rethrows the first failed task's exception.
    tasks.forEach { it.await() }
}
