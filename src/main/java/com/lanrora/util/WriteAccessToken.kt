/*
 * Replaces the stored access token, leaving other session keys untouched.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun writeAccessToken(preferences: MutablePreferences, token: String) {
    preferences[SessionManager.ACCESS_TOKEN] = token
}
