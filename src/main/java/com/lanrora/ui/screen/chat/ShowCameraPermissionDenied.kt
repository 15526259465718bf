/*
 * Shows a localized snackbar saying camera permission is needed, and suspends until it is
 * dismissed.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.SnackbarHostState

import com.lanrora.application.R
import com.lanrora.util.AppStrings

internal suspend fun showCameraPermissionDenied(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(AppStrings.get(R.string.permissao_de_camera_necessaria))
}
