/*
 * Shared Compose pieces for the sign-in and sign-up flow, plus thin graph entry points that pass
 * their callbacks on to the full screens. AuthScaffold, AuthHeader, AuthDivider and AuthPillButton
 * give the login page its background, scrolling and look. LoginForm holds the email and password
 * state and sends the credentials to AuthViewModel. It reads back the view model's loading, error
 * and verification flows to drive its button, its error banner and two dialogs.
 * AccountWizardScaffold frames each numbered step of registration and onboarding with a progress
 * bar, a back control and one fixed bottom button. GoogleSignInScreen, RegisterScreen and
 * PhotoRequiredScreen only remap their navigation callbacks onto LoginScreen,
 * RegisterAccountScreen and PhotoSetupScreen.
 */
package com.lanrora.ui.screen.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanrora.application.R
import com.lanrora.ui.screen.onboarding.PhotoSetupScreen
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AuthViewModel

/** Largura fixa dos botões utilitários, para o rótulo e o spinner ocuparem o mesmo espaço. */
internal val utilityButtonWidth = 132.dp

/** Fundo das telas de entrada com conteúdo rolável acima do teclado. */
@Composable
internal fun AuthScaffold(content: @Composable ColumnScope.() -> Unit) {
    // The gradient is drawn on an outer Box that fills the screen, so it stays in place while only
    // the inner Column scrolls over it.
    Box(
        Modifier
            .fillMaxSize()
            .background(LanroRaColors.appBackgroundGradient)
    ) {
        // The order of these modifiers matters. verticalScroll comes first, so imePadding and the
        // two paddings apply to the scrolled content. The keyboard's height therefore becomes
        // extra bottom space inside the scroll, and the lowest field can be scrolled up above the
        // keyboard instead of staying under it.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 28.dp)
                .padding(top = 48.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

/** Logo, nome e chamada do app no topo do login. */
@Composable
internal fun AuthHeader() {
    Image(
        painter = painterResource(R.drawable.ic_splash_logo),
        contentDescription = AppStrings.get(R.string.logo),
        modifier = Modifier.size(96.dp)
    )
    Spacer(Modifier.height(12.dp))
    // The app name is a fixed literal rather than a string resource, so it reads the same in every
    // locale.
    Text(
        "LanroRa",
        color = LanroRaColors.primary,
        fontSize = LanroRaType.display,
        fontWeight = FontWeight.Bold
    )
    Spacer(Modifier.height(8.dp))
    Text(
        stringResource(R.string.pessoas_reais_conversas_reais_nseu_proximo_match),
        color = LanroRaColors.textSecondary,
        fontSize = LanroRaType.body,
        textAlign = TextAlign.Center
    )
}

/** Botão em pílula de largura total, com ícone ou conteúdo à esquerda do texto. */
@Composable
internal fun AuthPillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    backgroundColor: Color = LanroRaColors.primary,
    contentColor: Color = Color.White,
    border: BorderStroke? = null,
    enabled: Boolean = true
) {
    // The caller's modifier comes first in the chain, so any size it sets takes precedence over
    // the fillMaxWidth and the 54 dp height that follow. The disabled colours are built from the
    // enabled ones: with the defaults, the disabled container is primary at alpha 0.58 and the
    // white text is at alpha 0.7, so a disabled button keeps its tint.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp),
        enabled = enabled,
        shape = LanroRaShape.pill,
        border = border,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = backgroundColor.copy(alpha = 0.58f),
            disabledContentColor = contentColor.copy(alpha = 0.7f)
        )
    ) {
        // leadingContent wins over icon, so if both are passed only leadingContent is drawn.
        // Either one gets the same 10 dp gap before the text, and with neither the text stands
        // alone.
        if (leadingContent != null) {
            leadingContent()
            Spacer(Modifier.width(10.dp))
        } else if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(10.dp))
        }
        Text(text, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
    }
}

/** Separador "ou com e-mail" entre os botões de conta e o formulário. */
@Composable
internal fun AuthDivider() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both rules take weight 1f, so they split equally the width left over after the centred
        // label.
        HorizontalDivider(modifier = Modifier.weight(1f), color = LanroRaColors.divider)
        Text(
            text = "ou com e-mail",
            fontSize = LanroRaType.small,
            color = LanroRaColors.textHint,
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        HorizontalDivider(modifier = Modifier.weight(1f), color = LanroRaColors.divider)
    }
}

/** Marca do Google com as cores originais do desenho. */
@Composable
internal fun GoogleLogo(size: Dp) {
    // Icon normally tints its painter with the current content colour. Color.Unspecified turns
    // that off, so the multicolour drawable is shown as drawn.
    Icon(
        painterResource(R.drawable.ic_google_g),
        contentDescription = null,
        tint = Color.Unspecified,
        modifier = Modifier.size(size)
    )
}

/**
 * Formulário de e-mail e senha. O código de confirmação de e-mail vai para onVerifyEmail; a
 * entrada bem-sucedida chama onLoggedIn.
 */
@Composable
internal fun LoginForm(
    viewModel: AuthViewModel,
    onVerifyEmail: (String) -> Unit,
    onLoggedIn: () -> Unit = {}
) {
    // rememberSaveable keeps four values through configuration changes and activity recreation:
    // the typed email, the password, whether the password is visible and whether the reset dialog
    // is open.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    var showForgot by rememberSaveable { mutableStateOf(false) }
    // These five flows come from the shared AuthViewModel. isLoading disables both fields and the
    // submit button. error appears both in the banner below and inside the verification dialog.
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val verificationEmail by viewModel.verificationEmail.collectAsState()
    val verificationMessage by viewModel.verificationMessage.collectAsState()
    val registrationConfig by viewModel.registrationConfig.collectAsState()
    // Because it is keyed on Unit, the config load runs once each time LoginForm enters
    // composition, not on every recomposition. The config's passwordRecoveryAvailable flag is
    // passed to the reset dialog.
    LaunchedEffect(Unit) { viewModel.loadRegistrationConfig() }

    // Both fields share one colour set. The border stays invisible until the field has focus, when
    // it turns primary, and the fill stays inputSurface in every state, disabled included.
    val fieldColors = OutlinedTextFieldDefaults.colors(
        unfocusedContainerColor = LanroRaColors.inputSurface,
        focusedContainerColor = LanroRaColors.inputSurface,
        disabledContainerColor = LanroRaColors.inputSurface,
        unfocusedBorderColor = Color.Transparent,
        focusedBorderColor = LanroRaColors.primary
    )
    // The form emits its fields, button and dialogs straight into the caller's layout with no
    // wrapping Column, so the caller's layout decides how they are stacked.
    OutlinedTextField(
        value = email,
        onValueChange = { email = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.e_mail)) },
        placeholder = { emailPlaceholderText() },
        leadingIcon = { emailLeadingIcon() },
        shape = LanroRaShape.card,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        singleLine = true,
        enabled = !isLoading,
        colors = fieldColors
    )
    Spacer(Modifier.height(12.dp))
    // The visibility toggle swaps the icon and its spoken label and flips the visual
    // transformation. The stored password text is the same either way.
    OutlinedTextField(
        value = password,
        onValueChange = { password = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.senha)) },
        placeholder = { passwordPlaceholderText() },
        trailingIcon = {
            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                Icon(
                    if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                    contentDescription = AppStrings.get(if (passwordVisible) R.string.ocultar_senha else R.string.mostrar_senha)
                )
            }
        },
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        shape = LanroRaShape.card,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        singleLine = true,
        enabled = !isLoading,
        colors = fieldColors
    )
    Spacer(Modifier.height(16.dp))
    // The server checks the credentials; its message comes back through viewModel.error.
    Button(
        onClick = {
            val onSuccess: () -> Unit = { onLoggedIn() }
            viewModel.login(email.trim().lowercase(), password, onSuccess)
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp),
        enabled = !isLoading && email.isNotBlank() && password.isNotBlank(),
        shape = LanroRaShape.pill,
        colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary, contentColor = Color.White)
    ) {
        // While a request is in flight, the label is replaced by a 22 dp spinner inside the same
        // button, so the button keeps its size and place.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text("Entrar", fontSize = LanroRaType.subtitle, fontWeight = FontWeight.Bold)
        }
    }
    // The banner shows whatever message the view model currently holds and disappears once error
    // goes back to null. Nothing in this form clears it.
    error?.let { message ->
        Spacer(Modifier.height(12.dp))
        Text(
            text = message,
            fontSize = LanroRaType.bodySm,
            color = LanroRaColors.errorFg,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(LanroRaColors.errorBg, LanroRaShape.card)
                .padding(12.dp)
        )
    }
    // The reset state is cleared both before the dialog opens and after it closes, so the result
    // of an earlier attempt never shows up in a new dialog. The dialog is seeded with whatever is
    // currently typed in the email field.
    TextButton(onClick = { viewModel.resetForgotPasswordState(); showForgot = true }) {
        forgotPasswordText()
    }
    if (showForgot) {
        ForgotPasswordDialog(email, registrationConfig.passwordRecoveryAvailable, viewModel) {
            showForgot = false
            viewModel.resetForgotPasswordState()
        }
    }
    // The verification dialog is driven entirely by the view model. It appears while
    // verificationEmail is non-null, and dismissing it calls clearEmailVerification rather than
    // changing local state. onConfirm is passed straight through to onVerifyEmail.
    verificationEmail?.let { address ->
        EmailVerificationDialog(
            email = address,
            isLoading = isLoading,
            errorMessage = error,
            successMessage = verificationMessage,
            onConfirm = onVerifyEmail,
            onResend = viewModel::resendEmailVerification,
            onDismiss = viewModel::clearEmailVerification
        )
    }
}

/**
 * Moldura das etapas de cadastro e onboarding: progresso, voltar, ícone, título, conteúdo rolável
 * e o botão principal fixo embaixo.
 */
@Composable
fun AccountWizardScaffold(
    step: Int,
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    total: Int = 7,
    icon: ImageVector? = null,
    accentIcon: ImageVector? = icon,
    backLabel: String? = null,
    primaryLabel: String = "",
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onPrimary: () -> Unit = {},
    cta: String = primaryLabel,
    ctaEnabled: Boolean = enabled,
    busy: Boolean = isLoading,
    onCta: () -> Unit = onPrimary,
    content: @Composable ColumnScope.() -> Unit
) {
    // Each bottom-button parameter has two names. cta, ctaEnabled, busy and onCta default to
    // primaryLabel, enabled, isLoading and onPrimary, and only the cta set is read here. A caller
    // may use either set; when both are given, the cta values win. imePadding on this outer Column
    // lifts the whole frame, bottom button included, above the keyboard.
    Column(
        Modifier
            .fillMaxSize()
            .background(LanroRaColors.appBackgroundGradient)
            .imePadding()
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-null backLabel gives a text button with an arrow and the label; otherwise a
            // bare arrow icon is shown. Both are disabled while busy, so the user cannot leave in
            // the middle of a request.
            if (backLabel != null) {
                TextButton(onClick = onBack, enabled = !busy) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp))
                    Text(backLabel, color = LanroRaColors.textSecondary)
                }
            } else {
                IconButton(onClick = onBack, enabled = !busy) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = LanroRaColors.textPrimary)
                }
            }
            Spacer(Modifier.weight(1f))
            Text(
                "$step/$total",
                color = LanroRaColors.textHint,
                fontSize = LanroRaType.small,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
        // The progress fraction is step divided by total, so step 3 of the default 7 gives about
        // 0.43. coerceAtLeast(1) keeps a zero or negative total from producing an infinite or NaN
        // fraction.
        LinearProgressIndicator(
            progress = { step.toFloat() / total.coerceAtLeast(1) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(LanroRaShape.pill),
            color = LanroRaColors.primary,
            trackColor = LanroRaColors.divider
        )
        // weight(1f) gives this scrolling area all the height left by the header and the button.
        // Long content scrolls here while the button below stays fixed at the bottom.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 20.dp)
        ) {
            // accentIcon defaults to icon, so passing icon alone draws the circular badge. Passing
            // accentIcon = null hides the badge even when icon is set.
            if (accentIcon != null) {
                Box(
                    Modifier
                        .size(52.dp)
                        .clip(CircleShape)
                        .background(LanroRaColors.primaryLight),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(accentIcon, contentDescription = null, tint = LanroRaColors.primary)
                }
                Spacer(Modifier.height(16.dp))
            }
            Text(
                title,
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.heading,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            Text(subtitle, color = LanroRaColors.textSecondary, fontSize = LanroRaType.body)
            Spacer(Modifier.height(24.dp))
            content()
        }
        // The button is enabled only when ctaEnabled is true and busy is false. While busy, it
        // shows the spinner instead of the cta text.
        Button(
            onClick = onCta,
            enabled = ctaEnabled && !busy,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .height(56.dp),
            shape = LanroRaShape.pill,
            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary, contentColor = Color.White)
        ) {
            if (busy) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text(cta, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Login do grafo: e-mail, senha e Google. onNavigateToMain recebe true quando a conta ainda precisa
 * da foto principal.
 */
@Composable
fun GoogleSignInScreen(
    onNavigateToRegister: () -> Unit,
    onNavigateToMain: (requiresPhoto: Boolean) -> Unit,
    onNavigateToOnboarding: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    // Both successful outcomes go to onNavigateToMain. A finished login passes false, and a login
    // that still needs the main photo passes true. Onboarding has its own callback.
    LoginScreen(
        viewModel = viewModel,
        onNavigateToRegister = onNavigateToRegister,
        onAuthenticated = { onNavigateToMain(false) },
        onNeedsOnboarding = onNavigateToOnboarding,
        onNeedsPhoto = { onNavigateToMain(true) }
    )
}

/** Cadastro: voltar leva ao login; a conta criada segue para o onboarding. */
@Composable
fun RegisterScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToMain: () -> Unit
) {
    // onNavigateToMain becomes the callback for a successful registration, and onNavigateToLogin
    // becomes the back action.
    RegisterAccountScreen(onRegisterSuccess = onNavigateToMain, onBack = onNavigateToLogin)
}

/** Conta sem foto principal: envia a foto ou sai da conta. */
@Composable
fun PhotoRequiredScreen(
    onNavigateToProfile: () -> Unit,
    onLogout: () -> Unit
) {
    // Finishing photo setup leads to onNavigateToProfile, while skipping is handled as a logout
    // through onLogout.
    PhotoSetupScreen(onSetupComplete = onNavigateToProfile, onSkip = onLogout)
}
