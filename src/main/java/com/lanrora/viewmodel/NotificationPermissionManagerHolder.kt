/*
 * Hilt ViewModel that only holds an injected NotificationPermissionManager, so screens can obtain
 * it through ViewModel injection.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import com.lanrora.util.NotificationPermissionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationPermissionManagerHolder @Inject constructor(
    val notificationPermissionManager: NotificationPermissionManager
) : ViewModel()
