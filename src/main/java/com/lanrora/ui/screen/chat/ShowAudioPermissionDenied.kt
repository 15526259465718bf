/*
 * Shows a localized snackbar saying microphone permission is needed, and suspends until it is
 * dismissed.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.SnackbarHostState

import com.lanrora.application.R
import com.lanrora.util.AppStrings

internal suspend fun showAudioPermissionDenied(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(AppStrings.get(R.string.permissao_de_microfone_necessaria))
}
