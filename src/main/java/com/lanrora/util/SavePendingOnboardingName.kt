/*
 * Stores a trimmed pending onboarding name, or clears the key when no usable name is given.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun savePendingOnboardingName(preferences: MutablePreferences, name: String?) {
    // Example: "  ab " stores "ab"; null, empty or all-space input becomes null and removes the
    // key.
    val sanitized = name?.trim()?.takeIf { it.isNotBlank() }
    if (sanitized == null) {
        preferences.remove(SessionManager.PENDING_ONBOARDING_NAME)
    } else {
        preferences[SessionManager.PENDING_ONBOARDING_NAME] = sanitized
    }
}
