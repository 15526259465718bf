package com.lanrora.ui.screen.main

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun loadMissingCommentAuthors(
    scope: CoroutineScope,
    missingIds: List<Long>,
    userRepo: UserRepository,
    commentAuthors: SnapshotStateMap<Long, UserProfile>,
) {
    // All fetches run concurrently in scope.
    val results = missingIds
        .map { id -> scope.async { fetchAuthorProfile(id, userRepo) } }
        .awaitAll()
    // Ids whose profile came back null stay absent from the map.
    for ((id, p) in results) if (p != null) commentAuthors[id] = p
}
