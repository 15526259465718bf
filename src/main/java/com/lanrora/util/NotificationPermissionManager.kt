package com.lanrora.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages push notification permissions
 */
@Singleton
class NotificationPermissionManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Returns the permission string needed for notifications
     */
    fun getPermission(): String? {
        // POST_NOTIFICATIONS exists only from API 33. Null tells callers there is nothing to
        // request on older versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.POST_NOTIFICATIONS
        } else null
    }
    
    /**
     * Checks if notification permission is granted
     */
    fun isPermissionGranted(): Boolean {
        // Uses the same API 33 cutoff as getPermission, so both agree on when a request applies.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Older Android versions don't need explicit permission
            true
        }
    }
}
