package com.lanrora.ui.screen.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AuthViewModel
import kotlin.text.trim

@Composable
private fun GoogleButtonContent(googleLoading: MutableState<Boolean>, scope: RowScope) {
    with(scope) {
        if (isGoogleLoading(googleLoading)) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LanroRaColors.primary, strokeWidth = 2.dp)
            Spacer(Modifier.width(10.dp))
            Text("Entrando com Google…", fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
        } else {
            // Color.Unspecified keeps the drawable's own multi-colored artwork instead of tinting
            // it with the content color.
            Icon(painterResource(com.lanrora.application.R.drawable.ic_google_g), contentDescription = "", tint = Color.Unspecified, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(10.dp))
            Text("Entrar com Google", fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
        }
    }
}

private fun onEmailChange(loginEmail: MutableState<String>, value: String) {
    setEmail(loginEmail, value)
}

private fun onPasswordChange(loginPassword: MutableState<String>, value: String) {
    setPassword(loginPassword, value)
}

@Composable
private fun PasswordVisibilityToggle(passwordVisible: MutableState<Boolean>) {
    // Keyed on the state object, so the click lambda is rebuilt only if a different state is
    // passed in. The current visibility is read at click time, so a remembered lambda never acts
    // on a stale value.
    IconButton(onClick = remember(passwordVisible) { { togglePasswordVisibility(passwordVisible) } }) {
        PasswordVisibilityIcon(passwordVisible)
    }
}

private fun togglePasswordVisibility(passwordVisible: MutableState<Boolean>) {
    setPasswordVisible(passwordVisible, !isPasswordVisible(passwordVisible))
}

@Composable
private fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    // The icon and its description show the action a tap performs: hide while visible, show while
    // masked.
    Icon(
        imageVector = if (isPasswordVisible(passwordVisible)) Icons.Default.VisibilityOff else Icons.Default.Visibility,
        contentDescription = if (isPasswordVisible(passwordVisible)) AppStrings.get(com.lanrora.application.R.string.ocultar_senha) else AppStrings.get(com.lanrora.application.R.string.mostrar_senha),
    )
}

private fun submitLogin(
    viewModel: AuthViewModel,
    loginEmail: MutableState<String>,
    loginPassword: MutableState<String>,
    setGoogleLoading: (Boolean) -> Unit,
) {
    val normalizedEmail = getEmail(loginEmail).trim().lowercase()
    // The callback given to login sets the Google loading flag back to false; when it runs is
    // decided by the view model.
    viewModel.login(normalizedEmail, getPassword(loginPassword)) { setGoogleLoading(false) }
}

@Composable
private fun LoginLoadingContent(loginLoading: State<Boolean>, scope: RowScope) {
    with(scope) {
        if (isLoginLoading(loginLoading)) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
        } else {
            Text("Entrar", fontSize = LanroRaType.subtitle, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * The view model's forgot-password state is cleared before the dialog is shown, so it opens
 * without a result from an earlier attempt.
 */
private fun resetForgotPassword(viewModel: AuthViewModel, showForgotPassword: MutableState<Boolean>) {
    viewModel.resetForgotPasswordState()
    setForgotPasswordVisible(showForgotPassword, true)
}

/**
 * The Google loading flag and the view model error are cleared before navigating, so neither is
 * still set when the user leaves for registration.
 */
private fun closeForgotPassword(
    viewModel: AuthViewModel,
    onNavigateToRegister: () -> Unit,
    googleState: MutableState<Boolean>,
) {
    setGoogleLoading(googleState, false)
    viewModel.setError(null)
    onNavigateToRegister()
}

/**
 * Hidden first and cleared after, the reverse of opening, so the state is reset for the next time
 * the dialog opens.
 */
private fun dismissForgotPassword(viewModel: AuthViewModel, showForgotPassword: MutableState<Boolean>) {
    setForgotPasswordVisible(showForgotPassword, false)
    viewModel.resetForgotPasswordState()
}

@Composable
private fun GoogleLegalContent(googleLoading: MutableState<Boolean>, scope: RowScope) {
    with(scope) {
        if (isGoogleLoading(googleLoading)) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LanroRaColors.primary, strokeWidth = 2.dp)
            Spacer(Modifier.width(10.dp))
            // Kept to one unwrapped line so the row height does not change when the label switches
            // while loading.
            Text(
                "Entrando com Google…",
                color = LanroRaColors.primary,
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        } else {
            Icon(painterResource(com.lanrora.application.R.drawable.ic_google_g), contentDescription = "", tint = Color.Unspecified, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(
                "Criar conta com Google",
                modifier = Modifier.weight(1f, false),
                color = LanroRaColors.primary,
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Spacer(Modifier.width(8.dp))
            Surface(
                shape = LanroRaShape.pill,
                color = LanroRaColors.primary.copy(alpha = 0.12f),
                content = {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = null,
                        tint = LanroRaColors.primary,
                    )
                },
            )
        }
    }
}

private fun closeLegalSheet(googleState: MutableState<Boolean>) {
    setGoogleLoading(googleState, true)
}

private fun openTermsOfUse(legalDocument: MutableState<LegalDocumentType>) {
    setLegalDocument(legalDocument, LegalDocumentType.TERMS)
}

private fun openPrivacyPolicy(legalDocument: MutableState<LegalDocumentType>) {
    setLegalDocument(legalDocument, LegalDocumentType.PRIVACY)
}

private fun emptyCallbackOne() {}

private fun emptyCallbackTwo() {}

private fun invokeWithFalse(function: (Boolean) -> Unit) {
    function(false)
}

private fun invokeWithTrue(function: (Boolean) -> Unit) {
    function(true)
}

/**
 * Starts empty. The login fields are plain strings and are trimmed only at submit.
 */
private fun createEmailState(): MutableState<String> {
    return mutableStateOf("")
}

private fun getEmail(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun setEmail(mutableState: MutableState<String>, value: String) {
    mutableState.value = value
}

private fun createPasswordState(): MutableState<String> {
    return mutableStateOf("")
}

private fun getPassword(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun setPassword(mutableState: MutableState<String>, value: String) {
    mutableState.value = value
}

/**
 * Starts false, so the password field opens masked.
 */
private fun createPasswordVisibleState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun isPasswordVisible(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setPasswordVisible(mutableState: MutableState<Boolean>, value: Boolean) {
    mutableState.value = value
}

private fun getLegalDocument(mutableState: MutableState<LegalDocumentType>): LegalDocumentType {
    return mutableState.value
}

private fun setLegalDocument(mutableState: MutableState<LegalDocumentType>, value: LegalDocumentType) {
    mutableState.value = value
}

private fun createForgotPasswordState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun isForgotPasswordVisible(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setForgotPasswordVisible(mutableState: MutableState<Boolean>, value: Boolean) {
    mutableState.value = value
}
