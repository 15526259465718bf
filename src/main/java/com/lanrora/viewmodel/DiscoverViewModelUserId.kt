/*
 * Reads the first session user id, giving 0L when reading fails or yields null.
 */
package com.lanrora.viewmodel

import kotlinx.coroutines.flow.first

internal suspend fun DiscoverViewModel.loadUserId(): Long {
    return runCatching { sessionManager.userId.first() }.getOrNull() ?: 0L
}
