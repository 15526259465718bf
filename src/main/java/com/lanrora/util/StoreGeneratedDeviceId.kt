/*
 * Writes a generated device ID, replacing any value already stored.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun storeGeneratedDeviceId(preferences: MutablePreferences, generated: String) {
    preferences[SessionManager.DEVICE_ID] = generated
}
