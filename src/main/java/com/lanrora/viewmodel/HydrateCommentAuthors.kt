/*
 * Starts one async fetch per missing id in scope so they overlap, then awaits each in list order.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun LikesYouViewModel.hydrateCommentAuthors(scope: CoroutineScope, missing: List<Long>,
        updated: MutableMap<Long, UserProfile>) {
    missing.map { userId -> scope.async { fetchCommentAuthor(userId) } }
        .forEach { task ->
            val (id, profile) = task.await()
            // A null profile leaves updated unchanged for that id.
            profile?.let { updated[id] = it }
        }
}
