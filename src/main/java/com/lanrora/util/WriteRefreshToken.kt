/*
 * Replaces the stored refresh token without touching the access token or the login flag.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun writeRefreshToken(preferences: MutablePreferences, refreshToken: String) {
    preferences[SessionManager.REFRESH_TOKEN] = refreshToken
}
