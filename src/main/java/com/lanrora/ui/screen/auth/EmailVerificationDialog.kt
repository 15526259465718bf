/*
 * Shows a modal dialog where the user types the numeric code sent to the given email and either
 * confirms it, asks for a new one, or cancels. The caller owns loading, error and success state
 * and gets the user's actions through the three callbacks. The dialog itself keeps only the typed
 * code and a resend countdown. While isLoading is true, all three buttons and outside dismissal
 * are disabled.
 */
package com.lanrora.ui.screen.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

import kotlinx.coroutines.delay

/** Diálogo de verificação de e-mail com código de 6 dígitos e reenvio após contagem regressiva. */
@Composable
fun EmailVerificationDialog(
    email: String,
    isLoading: Boolean,
    errorMessage: String?,
    successMessage: String?,
    onConfirm: (String) -> Unit,
    onResend: () -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on email, so the typed code survives configuration changes but is cleared whenever a
    // different address is shown.
    var code by rememberSaveable(email) { mutableStateOf("") }
    // Plain remember, not saveable: the countdown is not restored after recreation, and the effect
    // below starts it again from 60 anyway.
    var seconds by remember(email) { mutableIntStateOf(60) }
    // Restarts the countdown whenever email or errorMessage changes, including a new error or the
    // error being cleared. A change to successMessage alone does not restart it. The coroutine is
    // cancelled when the keys change or the dialog leaves composition.
    LaunchedEffect(email, errorMessage) {
        seconds = 60
        // Counts down one step per second, so resend unlocks after about 60 seconds. The loop ends
        // at 0 and never goes negative.
        while (seconds > 0) { delay(1000); seconds-- }
    }
    // onDismissRequest covers back presses and taps outside the dialog. These are ignored while a
    // request is in flight, so it cannot close mid-request.
    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {
            Column(Modifier.fillMaxWidth()) {
                // Submits the current code only when it has exactly 6 characters. The input filter
                // guarantees those are all digits.
                Button(onClick = { onConfirm(code) }, enabled = code.length == 6 && !isLoading,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = LanroRaShape.card,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary)) {
                    // The spinner replaces the label during loading, so the button keeps its size
                    // and layout.
                    if (isLoading) CircularProgressIndicator(Modifier.size(21.dp), strokeWidth = 2.dp, color = Color.White)
                    else Text(stringResource(id = R.string.confirmar_e_mail), fontWeight = FontWeight.Bold)
                }
                // Resend becomes available only once the countdown reaches 0 and no request is
                // running.
                TextButton(onClick = onResend, Modifier.fillMaxWidth(), enabled = seconds == 0 && !isLoading) {
                    // Shows the remaining seconds in the label, for example 42, until it switches
                    // to the plain resend text at 0.
                    Text(if (seconds > 0) AppStrings.get(R.string.reenviar_em_s, seconds) else AppStrings.get(R.string.reenviar_codigo))
                }
                // Cancel calls onDismiss directly but is also blocked during loading, matching the
                // outside-dismiss rule.
                TextButton(onClick = onDismiss, Modifier.fillMaxWidth(), enabled = !isLoading) {
                    Text(stringResource(id = R.string.cancelar))
                }
            }
        },
        icon = {
            Icon(Icons.Default.Email, null, tint = LanroRaColors.primary)
        },
        title = {
            Text(stringResource(id = R.string.confirmar_e_mail), fontWeight = FontWeight.Bold)
        },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The heading and the bold address are two separate texts, so the email always
                // appears on its own centred line.
                Text(stringResource(id = R.string.enviamos_um_codigo_de_6_numeros_para),
                    fontSize = LanroRaType.body,
                    color = LanroRaColors.textSecondary,
                    textAlign = TextAlign.Center)
                Text(email, fontSize = LanroRaType.body, fontWeight = FontWeight.Bold, color = LanroRaColors.textPrimary, textAlign = TextAlign.Center)
                Spacer(Modifier.height(18.dp))
                // Each edit is sanitised by keeping digits only and then cutting to 6. For
                // example, pasting "12-34 5678" becomes "123456". The field turns red whenever the
                // caller supplies an error message.
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it.filter(Char::isDigit).take(6) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Código") },
                    placeholder = { Text("000000") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                    textStyle = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 7.sp,
                        textAlign = TextAlign.Center
                    ),
                    isError = errorMessage != null,
                    shape = LanroRaShape.card
                )
                // Success and error messages are independent, so both can appear together, with
                // success above error.
                successMessage?.let {
                    Spacer(Modifier.height(10.dp))
                    Text(it, color = LanroRaColors.likeGreen, fontSize = LanroRaType.small, textAlign = TextAlign.Center)
                }
                errorMessage?.let {
                    Spacer(Modifier.height(10.dp))
                    Text(it, color = LanroRaColors.errorFg, fontSize = LanroRaType.small, textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                            .background(LanroRaColors.errorBg, LanroRaShape.small)
                            .padding(10.dp))
                }
                Spacer(Modifier.height(14.dp))
                // A static hint row below the messages, with a small icon and caption text.
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.Security, null, tint = LanroRaColors.textHint, modifier = Modifier.size(17.dp))
                    Spacer(Modifier.width(6.dp))
                    Text(
                        stringResource(id = R.string.o_codigo_expira_em_10_minutos_e),
                        fontSize = LanroRaType.caption,
                        color = LanroRaColors.textHint
                    )
                }
            }
        },
        shape = LanroRaShape.large,
        containerColor = LanroRaColors.cardSurface
    )
}
