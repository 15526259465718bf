/*
 * Overwrites the stored device ID with the given value unconditionally.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setDeviceId(preferences: MutablePreferences, deviceId: String) {
    preferences[SessionManager.DEVICE_ID] = deviceId
}
