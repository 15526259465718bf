/*
 * Stores the user gender untrimmed, exactly as given; null or blank input removes the stored
 * value.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveUserGender(preferences: MutablePreferences, gender: String?) {
    if (gender.isNullOrBlank()) preferences.remove(SessionManager.USER_GENDER)
    else preferences[SessionManager.USER_GENDER] = gender
}
