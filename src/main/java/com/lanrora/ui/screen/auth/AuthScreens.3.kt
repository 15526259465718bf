package com.lanrora.ui.screen.auth

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanrora.application.BuildConfig
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AccountEntryRequirement
import com.lanrora.viewmodel.AuthViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Login entry point. On success it routes to main, onboarding or photo, depending on the view
 * model's account entry check, and it hosts the Google, reset and deletion dialogs.
 */
@Composable
internal fun LoginScreen(
    viewModel: AuthViewModel,
    onNavigateToRegister: () -> Unit,
    onAuthenticated: () -> Unit,
    onNeedsOnboarding: () -> Unit,
    onNeedsPhoto: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These flags use rememberSaveable because the Google sign-in activity can outlive this
    // activity. If they were lost, the button would re-enable mid-flow, or the result handler
    // would see reset values.
    var googleEntryPending by rememberSaveable { mutableStateOf(false) }
    val isLoading by viewModel.isLoading.collectAsState()
    var googleSignInInProgress by rememberSaveable { mutableStateOf(false) }
    val deletionPrompt by viewModel.pendingDeletionPrompt.collectAsState()
    // This uses plain remember, so a pending choice dialog is not restored after configuration
    // change or process recreation.
    var pendingRequirement by remember { mutableStateOf<AccountEntryRequirement?>(null) }
    var showGoogleAccountPrompt by rememberSaveable { mutableStateOf(false) }
    var fallbackToGoogleLogin by rememberSaveable { mutableStateOf(false) }
    val googleClientId = BuildConfig.GOOGLE_WEB_CLIENT_ID.trim()
    // Decide a proxima tela; com offerChoice, onboarding e foto passam antes pela escolha do usuario.
    val onLoginSuccess: (Boolean) -> Unit = { offerChoice ->
        viewModel.checkAccountEntry { requirement ->
            googleSignInInProgress = false
            googleEntryPending = false
            // Only ONBOARDING and PHOTO are deferred to the dialog, so pendingRequirement never
            // holds MAIN or UNAVAILABLE.
            if (offerChoice &&
                (requirement == AccountEntryRequirement.ONBOARDING || requirement == AccountEntryRequirement.PHOTO)
            ) {
                pendingRequirement = requirement
            } else {
                when (requirement) {
                    AccountEntryRequirement.ONBOARDING -> onNeedsOnboarding()
                    AccountEntryRequirement.PHOTO -> onNeedsPhoto()
                    AccountEntryRequirement.MAIN -> onAuthenticated()
                    // UNAVAILABLE leaves the user on this screen with no navigation.
                    AccountEntryRequirement.UNAVAILABLE -> Unit
                }
            }
        }
    }
    // The result handler is registered during composition, so it still receives the result after
    // the activity is recreated.
    val googleSignInLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (val outcome = parseLegacyGoogleSignInResult(result.data)) {
            is GoogleSignInOutcome.Token -> viewModel.loginWithGoogle(
                outcome.idToken,
                { onLoginSuccess(fallbackToGoogleLogin) },
                { googleSignInInProgress = false }
            )
            is GoogleSignInOutcome.Cancelled -> googleSignInInProgress = false
            is GoogleSignInOutcome.Failed -> {
                googleSignInInProgress = false
                // When detail is present it is reported in place of message. The user-facing error
                // always uses message.
                reportGoogleSignInIssue(context, "legacy", outcome.detail ?: outcome.message)
                // With no Google account on the device, the user is offered account creation
                // instead of an error text.
                if (outcome.noAccount) {
                    // The pending entry is cleared only on the fallback path. On a plain Google
                    // login it is left as it was.
                    if (fallbackToGoogleLogin) googleEntryPending = false
                    showGoogleAccountPrompt = true
                } else {
                    viewModel.setError(outcome.message)
                }
            }
            is GoogleSignInOutcome.NeedsLegacyFallback -> {
                googleSignInInProgress = false
                // The technical reason goes only to the report. The user sees a generic retry
                // message.
                reportGoogleSignInIssue(context, "legacy", outcome.reason)
                viewModel.setError(AppStrings.get(R.string.nao_foi_possivel_entrar_com_google_tente_novamente))
            }
        }
    }
    // Exige o Google Play Services disponivel antes de abrir o login do Google.
    val launchGoogleSignIn: (Boolean) -> Unit = { forceAccountPicker ->
        if (googleClientId.isBlank()) {
            viewModel.setError(AppStrings.get(R.string.entrar_com_google_esta_temporariamente_indisponivel))
        } else if (!googleSignInInProgress && !isLoading) {
            val playServicesStatus = checkPlayServicesForGoogleSignIn(context)
            // A non-null status means Play Services cannot serve Google sign-in. The code is shown
            // to the user and reported so the failure can be told apart.
            if (playServicesStatus != null) {
                reportGoogleSignInIssue(context, "play-services", "status=$playServicesStatus")
                viewModel.setError(
                    "Para entrar com Google, este aparelho precisa do Google Play Services atualizado e ativo (código " +
                        playServicesStatus + "). Atualize pela Play Store ou entre com e-mail."
                )
            } else {
                scope.launch {
                    // The flag is set inside the coroutine but before the sign-out await. This
                    // disables the button during that wait.
                    googleSignInInProgress = true
                    val client = GoogleSignIn.getClient(
                        context,
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(googleClientId)
                            .requestEmail()
                            .build()
                    )
                    // Signing out of the cached Google account first makes the sign-in intent show
                    // the account chooser again, instead of silently reusing the last account. The
                    // await keeps the launch from starting before the sign-out has finished.
                    if (forceAccountPicker) client.signOut().await()
                    googleSignInLauncher.launch(client.signInIntent)
                }
            }
        }
    }
    AuthScaffold {
        AuthHeader()
        Spacer(modifier = Modifier.height(16.dp))
        AuthPillButton(
            text = stringResource(R.string.criar_conta),
            onClick = { viewModel.clearError(); onNavigateToRegister() },
            icon = Icons.Default.PersonAdd,
            backgroundColor = LanroRaColors.primary,
            contentColor = Color.White
        )
        AuthDivider()
        LoginForm(
            viewModel = viewModel,
            onVerifyEmail = { email -> viewModel.verifyEmail(email) { onLoginSuccess(false) } }
        )
        Spacer(modifier = Modifier.height(12.dp))
        AuthPillButton(
            text = stringResource(R.string.entrar_com_google),
            onClick = { launchGoogleSignIn(false) },
            leadingContent = { GoogleLogo(size = 20.dp) },
            backgroundColor = Color.White,
            contentColor = LanroRaColors.bodyText,
            border = BorderStroke(1.dp, LanroRaColors.searchBorder),
            enabled = googleClientId.isNotEmpty() && !googleSignInInProgress && !isLoading
        )
    }
    ForgotPasswordDialog(viewModel = viewModel)
    deletionPrompt?.let { prompt ->
        pendingDeletionPrompt(prompt = prompt, onDismiss = { viewModel.dismissPendingDeletionPrompt() })
    }
    // Onboarding ou foto pendentes: segue para a etapa ou sai para entrar com outra conta.
    pendingRequirement?.let { requirement ->
        AlertDialog(
            onDismissRequest = {
                pendingRequirement = null
                scope.launch {
                    // Leaving the choice dialog in any way, including tapping outside, ends both
                    // the Google session and the app session. The next Google attempt then offers
                    // the account chooser.
                    GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut().await()
                }
                viewModel.logout {}
            },
            confirmButton = {
                Button(
                    onClick = {
                        pendingRequirement = null
                        if (requirement == AccountEntryRequirement.PHOTO) onNeedsPhoto() else onNeedsOnboarding()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LanroRaColors.primary,
                        contentColor = Color.White
                    )
                ) {
                    Text(stringResource(R.string.continuar))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        pendingRequirement = null
                        scope.launch {
                            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut().await()
                        }
                        viewModel.logout {}
                    }
                ) {
                    Text(stringResource(R.string.entrar_com_outra_conta))
                }
            }
        )
    }
    // Conta Google inexistente orienta a criar conta.
    if (showGoogleAccountPrompt) {
        AlertDialog(
            onDismissRequest = { showGoogleAccountPrompt = false },
            confirmButton = {
                Button(
                    onClick = {
                        showGoogleAccountPrompt = false
                        onNavigateToRegister()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LanroRaColors.primary,
                        contentColor = Color.White
                    ),
                    content = { Text(stringResource(R.string.criar_conta)) }
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { showGoogleAccountPrompt = false },
                    content = { Text(stringResource(R.string.tentar_novamente)) }
                )
            },
            title = { Text(stringResource(R.string.tentar_outra_conta)) },
            text = { Text(stringResource(R.string.nao_foi_encontrada_uma_conta_desse_e_mail)) }
        )
    }
}

/**
 * Hosts the forgot-password and reset-code dialogs. Visibility, loading and success state come
 * from the view model, and typed values stay local to this composable.
 */
@Composable
internal fun ForgotPasswordDialog(viewModel: AuthViewModel) {
    val isLoading by viewModel.isLoading.collectAsState()
    val passwordResetRequest = viewModel.pendingPasswordResetRequest
    // Keyed by requestId, this consumes each new reset request once. A null key does nothing.
    LaunchedEffect(passwordResetRequest?.requestId) {
        if (passwordResetRequest != null) viewModel.consumePendingPasswordResetRequest()
    }
    // Os campos do modal usam estado local, reiniciado a cada nova solicitacao de redefinicao.
    val passwordResetRequestKey = passwordResetRequest?.requestId
    // The reset fields are keyed on the request id, so each new request starts with empty fields
    // and hidden values. Recomposition with the same id keeps what was typed.
    var passwordResetEmail by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetToken by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetNewPassword by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetConfirmPassword by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetTokenVisible by remember(passwordResetRequestKey) { mutableStateOf(false) }
    var resetPasswordVisible by remember(passwordResetRequestKey) { mutableStateOf(false) }
    var resetConfirmVisible by remember(passwordResetRequestKey) { mutableStateOf(false) }
    // The two dialogs are driven by separate view-model flags, so this code does not stop both
    // from showing at once.
    if (viewModel.showForgotPasswordDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissForgotPasswordDialog() },
            title = { Text(stringResource(R.string.recuperar_senha)) },
            text = {
                if (viewModel.forgotPasswordSuccess) {
                    Column {
                        Text(
                            stringResource(R.string.se_existir_uma_conta_para_este_email_as_instrucoes_de_recuperacao_ja_foram),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        AuthPillButton(
                            text = stringResource(R.string.tenho_o_codigo_de_resgate),
                            onClick = viewModel::showPasswordResetTokenForm,
                            enabled = !isLoading
                        )
                    }
                } else {
                    Column {
                        Text(
                            stringResource(R.string.digite_seu_email_e_enviaremos_um_link_de_recuperacao),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        OutlinedTextField(
                            value = passwordResetEmail,
                            onValueChange = { passwordResetEmail = it },
                            enabled = !isLoading,
                            singleLine = true,
                            label = { Text(stringResource(R.string.e_mail)) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            },
            confirmButton = {
                if (viewModel.forgotPasswordSuccess) {
                    Button(
                        onClick = { viewModel.dismissForgotPasswordDialog() },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LanroRaColors.primary,
                            contentColor = Color.White
                        )
                    ) {
                        Text(stringResource(R.string.fechar))
                    }
                } else {
                    Button(
                        onClick = { viewModel.forgotPassword(passwordResetEmail) },
                        enabled = viewModel.isValidEmail(passwordResetEmail) && !isLoading,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LanroRaColors.primary,
                            contentColor = Color.White,
                            disabledContainerColor = LanroRaColors.primary.copy(alpha = 0.58f),
                            disabledContentColor = Color.White
                        )
                    ) {
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(stringResource(R.string.enviar_instrucoes))
                        }
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissForgotPasswordDialog() }, enabled = !isLoading) {
                    Text(stringResource(R.string.cancelar))
                }
            }
        )
    }
    // Dialogo para colar o codigo de redefinicao e escolher a nova senha.
    if (viewModel.showPasswordResetTokenDialog) {
        // This is remembered inside the if, so the scroll position resets each time the dialog is
        // opened again.
        val scrollState = rememberScrollState()
        AlertDialog(
            onDismissRequest = { viewModel.dismissPasswordResetTokenForm() },
            title = {
                Text(
                    text = stringResource(R.string.redefinir_senha),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            },
            text = {
                // O conteudo rola para que todos os campos fiquem acessiveis.
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    Text(
                        text = stringResource(R.string.cole_o_codigo_enviado_para_o_email_informado),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    OutlinedTextField(
                        value = resetToken,
                        onValueChange = { resetToken = it },
                        enabled = !isLoading,
                        singleLine = true,
                        label = { Text(stringResource(R.string.codigo_de_autenticacao)) },
                        visualTransformation = if (resetTokenVisible) VisualTransformation.None else PasswordVisualTransformation(),
                        trailingIcon = {
                            IconButton(onClick = { resetTokenVisible = !resetTokenVisible }) {
                                Icon(
                                    if (resetTokenVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                    contentDescription = stringResource(
                                        if (resetTokenVisible) R.string.ocultar_codigo else R.string.mostrar_codigo
                                    )
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    OutlinedTextField(
                        value = resetNewPassword,
                        onValueChange = { resetNewPassword = it },
                        enabled = !isLoading,
                        singleLine = true,
                        label = { Text(stringResource(R.string.nova_senha)) },
                        visualTransformation = if (resetPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                        trailingIcon = {
                            IconButton(onClick = { resetPasswordVisible = !resetPasswordVisible }) {
                                Icon(
                                    if (resetPasswordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                    contentDescription = stringResource(
                                        if (resetPasswordVisible) R.string.ocultar_senha else R.string.mostrar_senha
                                    )
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    OutlinedTextField(
                        value = resetConfirmPassword,
                        onValueChange = { resetConfirmPassword = it },
                        enabled = !isLoading,
                        singleLine = true,
                        label = { Text(stringResource(R.string.confirme_a_nova_senha)) },
                        visualTransformation = if (resetConfirmVisible) VisualTransformation.None else PasswordVisualTransformation(),
                        trailingIcon = {
                            IconButton(onClick = { resetConfirmVisible = !resetConfirmVisible }) {
                                Icon(
                                    if (resetConfirmVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                    contentDescription = stringResource(
                                        if (resetConfirmVisible) R.string.ocultar_senha else R.string.mostrar_senha
                                    )
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Avisa antes de submeter quando as senhas nao conferem.
                    if (resetConfirmPassword.isNotBlank() && resetNewPassword != resetConfirmPassword) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = stringResource(R.string.senhas_nao_conferem),
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 12.sp,
                            color = Color(0xFFFF6B6B)
                        )
                    }
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        viewModel.resetPasswordWithToken(
                            tokenOrUrl = resetToken,
                            newPassword = resetNewPassword,
                            confirmPassword = resetConfirmPassword
                        )
                    },
                    enabled = resetToken.isNotBlank() &&
                        resetNewPassword.isNotBlank() &&
                        resetConfirmPassword.isNotBlank() &&
                        !isLoading,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LanroRaColors.primary,
                        contentColor = Color.White,
                        disabledContainerColor = LanroRaColors.primary.copy(alpha = 0.58f),
                        disabledContentColor = Color.White
                    )
                ) {
                    // Largura fixa evita que o botao mude de tamanho ao trocar o texto pelo spinner.
                    Box(modifier = Modifier.requiredWidth(utilityButtonWidth), contentAlignment = Alignment.Center) {
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(stringResource(R.string.redefinir_senha))
                        }
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissPasswordResetTokenForm() }, enabled = !isLoading) {
                    Text(stringResource(R.string.cancelar))
                }
            }
        )
    }
}

@Composable
private fun pendingDeletionPrompt(prompt: AuthViewModel.PendingDeletionPrompt, onDismiss: () -> Unit) {
    // The empty onDismissRequest means back and outside taps do nothing. The Understood button is
    // the only way to close the notice.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(
                onClick = { onDismiss() },
                colors = ButtonDefaults.buttonColors(
                    containerColor = LanroRaColors.primary,
                    contentColor = Color.White
                )
            ) {
                Text(stringResource(R.string.entendi))
            }
        },
        title = {
            Text(
                text = if (prompt.keepAccountAvailable) {
                    AppStrings.get(R.string.atualize_antes_de_continuar)
                } else {
                    AppStrings.get(R.string.conta_encerrada)
                },
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Text(
                prompt.message,
                fontSize = 14.sp,
                color = LanroRaColors.bodyText
            )
        }
    )
}
