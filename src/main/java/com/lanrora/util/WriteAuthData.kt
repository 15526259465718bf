/*
 * Records a full login in one edit, storing both tokens, the user ID and the email, then setting
 * the logged-in flag.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun writeAuthData(preferences: MutablePreferences, accessToken: String, refreshToken: String, userId: Long, email: String) {
    preferences[SessionManager.ACCESS_TOKEN] = accessToken
    preferences[SessionManager.REFRESH_TOKEN] = refreshToken
    preferences[SessionManager.USER_ID] = userId
    preferences[SessionManager.USER_EMAIL] = email
    // The login-state flow reads this key.
    preferences[SessionManager.IS_LOGGED_IN] = true
}
