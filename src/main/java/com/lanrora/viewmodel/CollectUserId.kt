package com.lanrora.viewmodel

import com.lanrora.util.SessionManager

/**
 * Suspends for as long as the id flow emits, and each value replaces _myUserId.
 */
internal suspend fun EventsViewModel.collectUserId(sessionManager: SessionManager) {
    try {
        sessionManager.userId.collect { _myUserId.value = it }
    } catch (e: Exception) {
        // Failures are ignored; the user id just keeps its last value.
    }
}
