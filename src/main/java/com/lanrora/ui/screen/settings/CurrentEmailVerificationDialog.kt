package com.lanrora.ui.screen.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanrora.ui.screen.auth.EmailVerificationDialog
import com.lanrora.viewmodel.SettingsViewModel

/**
 * Code entry for the signed-in account's e-mail, open while the server waits for its code; an
 * address that is already confirmed only reports so in the settings snackbar.
 */
@Composable
internal fun CurrentEmailVerificationDialog(viewModel: SettingsViewModel) {
    val address by viewModel.emailVerificationAddress.collectAsState()
    val isLoading by viewModel.isEmailVerificationLoading.collectAsState()
    val message by viewModel.emailVerificationMessage.collectAsState()
    val error by viewModel.emailVerificationError.collectAsState()
    address?.let { email ->
        EmailVerificationDialog(
            email = email,
            isLoading = isLoading,
            errorMessage = error,
            successMessage = message,
            onConfirm = { code -> viewModel.verifyCurrentEmail(code) },
            onResend = viewModel::resendCurrentEmailVerification,
            onDismiss = viewModel::dismissEmailVerification,
        )
    }
}
