package com.lanrora.ui.screen.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.viewmodel.AuthViewModel

@Composable
private fun CancelDeletionButton(
    auth: AuthViewModel,
    onDismiss: (Boolean) -> Unit,
    isSubmitting: State<Boolean>
) {
    // Disabled while submitting so repeated taps cannot send a second cancel request.
    Button(
        onClick = { auth.cancelAccountDeletion { onDismiss(false) } },
        enabled = !isSubmitting.value,
        colors = ButtonDefaults.buttonColors(
            containerColor = LanroRaColors.primary,
            contentColor = androidx.compose.ui.graphics.Color.White
        )
    ) {
        // The spinner replaces the label for the whole submission, keeping the button from showing
        // a clickable caption.
        if (isSubmitting.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = androidx.compose.ui.graphics.Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = "Cancelar exclusão",
                color = androidx.compose.ui.graphics.Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun DismissPendingDeletionButton(
    auth: AuthViewModel,
    isSubmitting: State<Boolean>
) {
    // Blocked during submission too, so the prompt cannot be dropped while the cancel request
    // runs.
    TextButton(
        onClick = { auth.dismissPendingDeletion() },
        enabled = !isSubmitting.value
    ) {
        dismissLabel()
    }
}

@Composable
private fun PendingDeletionTitle(title: String) {
    Text(text = title, color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
}

@Composable
private fun PendingDeletionMessage(
    prompt: AuthViewModel.PendingDeletionPrompt,
    errorMessage: State<String?>
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = prompt.message,
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.body
        )
        // Error line is shown only when an error message is present
        errorMessage.value?.let { message ->
            Text(
                text = message,
                color = LanroRaColors.errorFg,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Taps outside the dialog or back presses are ignored while a request is in flight, so the prompt
 * cannot close under a pending call.
 */
private fun AuthViewModel.dismissPendingDeletionIfIdle(isSubmitting: State<Boolean>) {
    if (!isSubmitting.value) {
        dismissPendingDeletion()
    }
}

private fun clearLegalDocument(legalDocument: MutableState<LegalDocumentType?>) {
    legalDocument.value = null
}

private fun hideDeletionDialog(deletionDialogVisible: MutableState<Boolean>) {
    deletionDialogVisible.value = false
}
