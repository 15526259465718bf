/*
 * Builds the Compose screens for signing in: a splash screen that routes by auth state, a login
 * screen, two password-recovery dialogs, and dialogs for an account that is pending deletion.
 * Every screen reads AuthViewModel flows through collectAsState and sends user actions back to it.
 * Navigation leaves this code only through the callbacks each screen receives. After any
 * successful sign-in, checkAccountEntry returns an AccountEntryRequirement that picks onboarding,
 * photo or the main screen, or nothing for UNAVAILABLE. Some dialogs are shown from view-model
 * flags or prompts; others are shown from local state such as pendingRequirement,
 * showGoogleAccountPrompt and legalDocument.
 */
package com.lanrora.ui.screen.auth

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanrora.application.BuildConfig
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.elevar
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AccountEntryRequirement
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.ForgotPasswordState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Public entry point to the private send-button label. The label text depends only on isSending,
 * and the scope argument is passed through as given.
 */
@Composable
fun publicForgotPasswordSendLabel(isSending: Boolean, scope: RowScope): Unit = forgotPasswordSendLabel(isSending, scope)

/**
 * Public entry point that writes an e-mail into the given state by the same path the dialog's text
 * field uses. Unlike rememberEmailState, this path does not trim the value.
 */
fun publicSetForgotPasswordEmail(state: MutableState<String>, email: String): Unit = setForgotPasswordEmail(state, email)

// Dialog that asks for the account e-mail and requests a password-reset link.
@Composable
internal fun ForgotPasswordDialog(
    initialEmail: String,
    recoveryAvailable: Boolean,
    model: AuthViewModel,
    onDismissRequest: () -> Unit,
) {
    // rememberSaveable has no inputs, so an e-mail already held or restored is kept rather than
    // reset to a new initialEmail. The e-mail survives configuration changes and process recreation.
    val emailState = rememberSaveable { rememberEmailState(initialEmail) }
    // Reading this State's value during composition subscribes the dialog, so each Sending, Sent
    // or Error emission from the view model recomposes it.
    val forgotState = model.forgotPasswordState.collectAsState()
    // The three reads come from one state value, so at most one of isSending, sent and error
    // describes the current state.
    val isSending = readForgotState(forgotState) is ForgotPasswordState.Sending
    // The safe casts give null for every other state. The helpers below treat a null sent as the
    // form mode and a null error as no error line.
    val sent = readForgotState(forgotState) as? ForgotPasswordState.Sent
    val error = readForgotState(forgotState) as? ForgotPasswordState.Error
    // The confirm, dismiss and body slots each choose among three modes from recoveryAvailable and
    // sent: an unavailable notice, a sent confirmation, or the e-mail form. The body's code
    // callback opens the reset-token form in the view model first and closes this dialog second.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { forgotPasswordActions(recoveryAvailable, sent, model, emailState, isSending, onDismissRequest) },
        dismissButton = { forgotPasswordCancelButton(recoveryAvailable, sent, onDismissRequest) },
        title = { recoverPasswordTitle() },
        text = { forgotPasswordBody(recoveryAvailable, sent, isSending, emailState, error) { model.showPasswordResetTokenForm(); onDismissRequest() } },
        containerColor = LanroRaColors.cardSurface,
    )
}

private fun rememberEmailState(email: String): MutableState<String> {
    return mutableStateOf(email.trim())
}

/**
 * Together with writeEmail, this keeps every read and write of the dialog's e-mail on one pair of
 * accessors over the same MutableState.
 */
private fun readEmail(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun writeEmail(mutableState: MutableState<String>, email: String) {
    mutableState.value = email
}

/**
 * The caller reads the value here during composition, which is what ties recomposition to the
 * flow.
 */
private fun readForgotState(state: State<ForgotPasswordState>): ForgotPasswordState {
    return state.value
}

/**
 * Fills the confirm slot. It offers dismissal in the unavailable and sent modes, and otherwise a
 * send button guarded by the current e-mail and the sending flag.
 */
@Composable
private fun forgotPasswordActions(recoveryAvailable: Boolean, sent: ForgotPasswordState.Sent?, model: AuthViewModel, mutableState: MutableState<String>, isSending: Boolean, onDismissRequest: () -> Unit) {
    // When recovery is unavailable (recoveryAvailable false) or the link was already sent, the confirm slot
    // becomes a plain dismiss button, and the send action cannot be reached.
    if (!recoveryAvailable || sent != null) {
        TextButton(onClick = onDismissRequest) { understoodText() }
    } else {
        // Keyed on model and state, so the same click lambda survives recomposition. It reads the
        // e-mail when clicked, so it always sends the latest text rather than the text seen at
        // composition.
        val onClick = remember(model, mutableState) { { sendResetRequest(model, mutableState) } }
        // isBlank also rejects whitespace-only input, so "   " keeps the button disabled.
        // Disabling while Sending prevents a second request from starting while the first is in
        // flight.
        val canSend = !isSending && !readEmail(mutableState).isBlank()
        TextButton(onClick = onClick, enabled = canSend) { forgotPasswordSendLabel(isSending, this) }
    }
}

/**
 * Sends the stored e-mail as typed, untrimmed when it was edited. Any further validation happens
 * inside requestPasswordReset.
 */
private fun sendResetRequest(model: AuthViewModel, mutableState: MutableState<String>) {
    model.requestPasswordReset(readEmail(mutableState))
}

/**
 * The label text switches on isSending alone, from "Enviar link" to "Enviando..." while the
 * request runs. The rowScope parameter is not read.
 */
@Composable
private fun forgotPasswordSendLabel(isSending: Boolean, rowScope: RowScope) {
    val label = if (isSending) "Enviando..." else "Enviar link"
    Text(label, color = LanroRaColors.primary, fontWeight = FontWeight.SemiBold)
}

@Composable
private fun forgotPasswordCancelButton(recoveryAvailable: Boolean, sent: ForgotPasswordState.Sent?, onDismissRequest: () -> Unit) {
    // A separate cancel button appears only in the form state. Otherwise the slot stays empty,
    // because the confirm slot already offers dismissal.
    if (recoveryAvailable && sent == null) {
        TextButton(onClick = onDismissRequest) { cancelDialogText() }
    }
}

/**
 * The branch order decides what shows. The unavailable notice wins even when a Sent state exists,
 * and the error line lives only in the form branch, so an Error is never shown beside a sent
 * confirmation.
 */
@Composable
private fun forgotPasswordBody(recoveryAvailable: Boolean, sent: ForgotPasswordState.Sent?, isSending: Boolean, mutableState: MutableState<String>, error: ForgotPasswordState.Error?, onHaveCode: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        if (!recoveryAvailable) {
            Text("A recuperação por e-mail está indisponível no momento. Escreva para suporte@app.example a partir do e-mail da conta que a equipe ajuda você a entrar.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
        } else if (sent != null) {
            // The message from the Sent state is followed by a fixed instruction sentence, joined
            // by one space.
            Text(sent.message + " Abra o link no celular para criar a nova senha e depois entre aqui.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
            // A code (or the link) from the mail opens the reset form of ForgotPasswordDialog(viewModel).
            AuthPillButton(text = stringResource(R.string.tenho_o_codigo_de_resgate), onClick = onHaveCode)
        } else {
            Text("Digite o e-mail da conta. Enviamos um link para criar uma nova senha.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
            // The field is read-only while a request is sending, so the e-mail cannot change under
            // an in-flight request. The change listener writes each edit straight into the state.
            val onValueChange = remember(mutableState) { { s: String -> setForgotPasswordEmail(mutableState, s) } }
            OutlinedTextField(
                value = readEmail(mutableState),
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSending,
                placeholder = { recoverEmailPlaceholderText() },
                singleLine = true,
            )
            // The error line stays visible until the view model leaves the Error state, for
            // example when a new send moves it to Sending.
            if (error != null) {
                Text(error.message, color = LanroRaColors.errorFg, fontSize = LanroRaType.bodySm)
            }
        }
    }
}

/**
 * Indirection over writeEmail. The text field's change listener and the public wrapper both write
 * through it.
 */
private fun setForgotPasswordEmail(mutableState: MutableState<String>, email: String) {
    writeEmail(mutableState, email)
}

/**
 * Calls cancelAccountDeletion with a completion that passes false to onDismiss. In LoginScreen,
 * onDismiss is onLoginSuccess, so a completed cancellation routes straight to the required screen
 * without the onboarding/photo choice dialog. isSubmitting is the view model's loading flag; it
 * disables the button and swaps the label for a spinner.
 */
@Composable
private fun CancelDeletionButton(
    auth: AuthViewModel,
    onDismiss: (Boolean) -> Unit,
    isSubmitting: State<Boolean>
) {
    Button(
        onClick = { auth.cancelAccountDeletion { onDismiss(false) } },
        enabled = !isSubmitting.value,
        colors = ButtonDefaults.buttonColors(
            containerColor = LanroRaColors.primary,
            contentColor = androidx.compose.ui.graphics.Color.White
        )
    ) {
        // The 18dp spinner replaces the text rather than sitting beside it, so the button shows
        // only one of the two at a time.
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

/**
 * Disabled while a cancellation is submitting, so the prompt cannot be dropped while
 * cancelAccountDeletion is still running.
 */
@Composable
private fun DismissPendingDeletionButton(
    auth: AuthViewModel,
    isSubmitting: State<Boolean>
) {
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

/**
 * Shows the prompt text, plus the view model's error below it when present. The error arrives as a
 * State and is read inside this composable, so it updates when the flow emits.
 */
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
 * Both buttons and the message share one isLoading and one error collection from the view model.
 * Dismissal by back press or outside tap goes through dismissPendingDeletionIfIdle, so it is
 * ignored while a request is loading.
 */
@Composable
private fun CancelDeletionDialog(
    prompt: AuthViewModel.PendingDeletionPrompt,
    viewModel: AuthViewModel,
    onCancelled: (Boolean) -> Unit
) {
    val isSubmitting = viewModel.isLoading.collectAsState()
    val errorMessage = viewModel.error.collectAsState()
    AlertDialog(
        onDismissRequest = { viewModel.dismissPendingDeletionIfIdle(isSubmitting) },
        confirmButton = { CancelDeletionButton(viewModel, onCancelled, isSubmitting) },
        dismissButton = { DismissPendingDeletionButton(viewModel, isSubmitting) },
        title = { PendingDeletionTitle(stringResource(R.string.exclusao_de_conta_agendada)) },
        text = { PendingDeletionMessage(prompt, errorMessage) },
        containerColor = LanroRaColors.cardSurface
    )
}

/**
 * Reads the loading flag at the moment of dismissal, not at composition, so it sees the current
 * value.
 */
private fun AuthViewModel.dismissPendingDeletionIfIdle(isSubmitting: State<Boolean>) {
    if (!isSubmitting.value) {
        dismissPendingDeletion()
    }
}

/**
 * Setting null hides the full-screen document, because LoginScreen draws it only while the state
 * holds a type.
 */
private fun clearLegalDocument(legalDocument: MutableState<LegalDocumentType?>) {
    legalDocument.value = null
}

private fun hideDeletionDialog(deletionDialogVisible: MutableState<Boolean>) {
    deletionDialogVisible.value = false
}

/**
 * Login screen that combines account creation, the e-mail form, Google sign-in and legal links
 * inside AuthScaffold, with several dialogs drawn after it. Every successful sign-in path funnels
 * into onLoginSuccess, which asks checkAccountEntry where to go. Google results arrive either from
 * the top-level launchGoogleSignIn or through googleSignInLauncher; both clear
 * googleSignInInProgress on every outcome so the button enables again. The pending-deletion,
 * onboarding/photo choice and no-Google-account dialogs each show from their own state,
 * independently of one another.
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
    // Kept across process recreation. It is cleared when an entry check completes, and in the
    // no-account case when fallbackToGoogleLogin is set.
    var googleEntryPending by rememberSaveable { mutableStateOf(false) }
    // Blocks launching Google sign-in while any view-model request is loading, both in the launch
    // lambda and in the button's enabled flag.
    val isLoading by viewModel.isLoading.collectAsState()
    // Held as a MutableState object as well as through a delegate, so the same instance can be
    // passed to the top-level launchGoogleSignIn, which writes it. Saveable, so an in-flight flag
    // survives recreation.
    val googleSignInInProgressState = rememberSaveable { mutableStateOf(false) }
    var googleSignInInProgress by googleSignInInProgressState
    // A non-null prompt shows one of the two deletion dialogs below.
    val deletionPrompt by viewModel.pendingDeletionPrompt.collectAsState()
    // Non-null while the user chooses between continuing to onboarding/photo and switching
    // account. It uses remember, not rememberSaveable, so recreation drops the choice dialog.
    var pendingRequirement by remember { mutableStateOf<AccountEntryRequirement?>(null) }
    val showGoogleAccountPromptState = rememberSaveable { mutableStateOf(false) }
    var showGoogleAccountPrompt by showGoogleAccountPromptState
    // Read by the legacy launcher as offerChoice. When true, a Google login that needs ONBOARDING
    // or PHOTO shows the choice dialog instead of navigating. The top-level launchGoogleSignIn
    // receives this state and can set it.
    val fallbackToGoogleLoginState = rememberSaveable { mutableStateOf(false) }
    var fallbackToGoogleLogin by fallbackToGoogleLoginState
    // Termos de uso ou politica de privacidade abertos em tela cheia.
    val legalDocument = remember { mutableStateOf<LegalDocumentType?>(null) }
    // Trimmed once per composition. A blank id makes the Google button disabled and makes a launch
    // attempt report an error instead of starting.
    val googleClientId = BuildConfig.GOOGLE_WEB_CLIENT_ID.trim()
    // Decide a proxima tela; com offerChoice, onboarding e foto passam antes pela escolha do usuario.
    val onLoginSuccess: (Boolean) -> Unit = { offerChoice ->
        viewModel.checkAccountEntry { requirement ->
            googleSignInInProgress = false
            googleEntryPending = false
            // Example: with offerChoice true and PHOTO, pendingRequirement becomes PHOTO and the
            // choice dialog appears. With offerChoice false and PHOTO, onNeedsPhoto runs at once.
            // MAIN always navigates directly, and UNAVAILABLE does nothing.
            if (offerChoice &&
                (requirement == AccountEntryRequirement.ONBOARDING || requirement == AccountEntryRequirement.PHOTO)
            ) {
                pendingRequirement = requirement
            } else {
                when (requirement) {
                    AccountEntryRequirement.ONBOARDING -> onNeedsOnboarding()
                    AccountEntryRequirement.PHOTO -> onNeedsPhoto()
                    AccountEntryRequirement.MAIN -> onAuthenticated()
                    AccountEntryRequirement.UNAVAILABLE -> Unit
                }
            }
        }
    }
    // Receives the result of the legacy Google sign-in intent and maps it to a
    // GoogleSignInOutcome. Only a Token leads to loginWithGoogle; its success routes with the
    // current fallback flag, and its failure only clears the in-progress flag.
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
                // The in-progress flag is cleared first, so the button re-enables whichever branch
                // follows. The diagnostic detail is reported when present, otherwise the message.
                googleSignInInProgress = false
                reportGoogleSignInIssue(context, "legacy", outcome.detail ?: outcome.message)
                // An account that does not exist is not shown as an error. It opens the
                // create-account prompt instead; every other failure goes to the view model's
                // error.
                if (outcome.noAccount) {
                    if (fallbackToGoogleLogin) googleEntryPending = false
                    showGoogleAccountPrompt = true
                } else {
                    viewModel.setError(outcome.message)
                }
            }
            is GoogleSignInOutcome.NeedsLegacyFallback -> {
                // A fallback request arriving here ends the attempt. The reason is reported, and
                // the user sees a generic retry message.
                googleSignInInProgress = false
                reportGoogleSignInIssue(context, "legacy", outcome.reason)
                viewModel.setError(AppStrings.get(R.string.nao_foi_possivel_entrar_com_google_tente_novamente))
            }
        }
    }
    // Credential Manager first; when it can't give a token, the legacy Google sign-in intent comes
    // back through googleSignInLauncher above.
    val launchGoogleSignIn: (Boolean) -> Unit = { _ ->
        if (googleClientId.isBlank()) {
            // Without a client id, no Google flow starts; the user sees the unavailable message.
            viewModel.setError(AppStrings.get(R.string.entrar_com_google_esta_temporariamente_indisponivel))
        } else if (!googleSignInInProgress && !isLoading) {
            // The guard prevents a second launch while one is in progress or the view model is
            // loading. The work runs in the screen's coroutine scope, so it is cancelled if the
            // screen leaves composition. The lambda ignores its Boolean argument.
            scope.launch {
                // Fully qualified because the local val launchGoogleSignIn shadows the top-level
                // function of the same name. Without the prefix, this would call the lambda
                // itself.
                com.lanrora.ui.screen.auth.launchGoogleSignIn(
                    viewModel, context, googleClientId, false, googleSignInLauncher, googleSignInInProgressState,
                    onLoginSuccess, fallbackToGoogleLoginState, mutableStateOf(false), showGoogleAccountPromptState
                )
            }
        }
    }
    // Page content in order: header, create account, divider, e-mail form, Google button, then the
    // legal notice with its two links.
    AuthScaffold {
        AuthHeader()
        Spacer(modifier = Modifier.height(16.dp))
        // Clears the view model's error before navigating to registration.
        AuthPillButton(
            text = stringResource(R.string.criar_conta),
            onClick = { viewModel.clearError(); onNavigateToRegister() },
            icon = Icons.Default.PersonAdd,
            backgroundColor = LanroRaColors.primary,
            contentColor = Color.White
        )
        AuthDivider()
        // Both the e-mail verification path and the normal login call onLoginSuccess(false), so
        // they navigate directly and never show the onboarding/photo choice dialog.
        LoginForm(
            viewModel = viewModel,
            onVerifyEmail = { email -> viewModel.verifyEmail(email) { onLoginSuccess(false) } },
            onLoggedIn = { onLoginSuccess(false) }
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The enabled flag mirrors the launch lambda's own guards, so a disabled button and an
        // ignored click agree.
        AuthPillButton(
            text = stringResource(R.string.entrar_com_google),
            onClick = { launchGoogleSignIn(false) },
            leadingContent = { GoogleLogo(size = 20.dp) },
            backgroundColor = Color.White,
            contentColor = LanroRaColors.bodyText,
            border = BorderStroke(1.dp, LanroRaColors.searchBorder),
            enabled = googleClientId.isNotEmpty() && !googleSignInInProgress && !isLoading
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(R.string.ao_criar_uma_conta_voce_concorda_com),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.caption,
            textAlign = TextAlign.Center
        )
        // Each link stores its document type in legalDocument; the full-screen document drawn
        // below reacts to that.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(
                onClick = { legalDocument.value = LegalDocumentType.TERMS },
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
            ) {
                Text(LegalDocumentType.TERMS.title, color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
            }
            Text("e", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
            TextButton(
                onClick = { legalDocument.value = LegalDocumentType.PRIVACY },
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
            ) {
                Text(LegalDocumentType.PRIVACY.title, color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
            }
        }
    }
    // Drawn after the scaffold, so the document is composed on top of the login content while a
    // type is set.
    legalDocument.value?.let { type ->
        FullScreenLegalDocument(type = type, onClose = { clearLegalDocument(legalDocument) })
    }
    // The view-model-driven recovery overload. It draws nothing unless showForgotPasswordDialog or
    // showPasswordResetTokenDialog is set.
    ForgotPasswordDialog(viewModel = viewModel)
    // keepAccountAvailable picks between the cancellable dialog and the closing notice.
    deletionPrompt?.let { prompt ->
        // While days remain the deletion can still be cancelled, which signs the account in again.
        if (prompt.keepAccountAvailable) {
            // onLoginSuccess receives false from the cancel button, so a cancelled deletion routes
            // straight to the required screen.
            CancelDeletionDialog(prompt = prompt, viewModel = viewModel, onCancelled = onLoginSuccess)
        } else {
            // From this call site keepAccountAvailable is always false, so that dialog's title
            // takes its closed-account branch.
            pendingDeletionPrompt(prompt = prompt, onDismiss = { viewModel.dismissPendingDeletionPrompt() })
        }
    }
    // Onboarding ou foto pendentes: segue para a etapa ou sai para entrar com outra conta.
    pendingRequirement?.let { requirement ->
        AlertDialog(
            onDismissRequest = {
                pendingRequirement = null
                scope.launch {
                    // The Google client sign-out runs in a coroutine, while viewModel.logout is
                    // called right after without waiting for it. Dismissing the dialog and
                    // choosing another account both run this same sequence.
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
                    // Continuing clears the dialog first, then goes to the photo step for PHOTO
                    // and to onboarding for any other stored requirement.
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
        // Shown after a Google attempt finds no account. Create account clears the flag and
        // navigates to registration; the dismiss button just closes the dialog so the user can try
        // again.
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
 * Recovery flow driven by view-model flags, in two dialogs. The first collects an e-mail and calls
 * forgotPassword. The second takes the code or link plus a new password and calls
 * resetPasswordWithToken. All field values live here in local state; the view model supplies only
 * visibility, success, loading and error. A pending reset request from the view model resets these
 * fields and is consumed once.
 */
@Composable
internal fun ForgotPasswordDialog(viewModel: AuthViewModel) {
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val passwordResetRequest = viewModel.pendingPasswordResetRequest
    // Runs once for each distinct requestId. When the key is null, the effect still runs but does
    // nothing.
    LaunchedEffect(passwordResetRequest?.requestId) {
        if (passwordResetRequest != null) viewModel.consumePendingPasswordResetRequest()
    }
    // Os campos do modal usam estado local, reiniciado a cada nova solicitacao de redefinicao.
    val passwordResetRequestKey = passwordResetRequest?.requestId
    // Every field and visibility toggle is keyed on the request id. For example, when the id
    // changes from one request to the next, a typed code and both passwords go back to empty, and
    // all three fields go back to masked.
    var passwordResetEmail by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetToken by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetNewPassword by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetConfirmPassword by remember(passwordResetRequestKey) { mutableStateOf("") }
    var resetTokenVisible by remember(passwordResetRequestKey) { mutableStateOf(false) }
    var resetPasswordVisible by remember(passwordResetRequestKey) { mutableStateOf(false) }
    var resetConfirmVisible by remember(passwordResetRequestKey) { mutableStateOf(false) }
    // The e-mail step shows a form or a success notice, depending on forgotPasswordSuccess.
    if (viewModel.showForgotPasswordDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissForgotPasswordDialog() },
            title = { Text(stringResource(R.string.recuperar_senha)) },
            text = {
                if (viewModel.forgotPasswordSuccess) {
                    // Success mode: a notice plus a button into the code form. The confirm slot
                    // here only closes the dialog.
                    Column {
                        Text(
                            stringResource(R.string.se_existir_uma_conta_para_este_email_as_instrucoes_de_recuperacao_ja_foram),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Opens the token form through the view model and is disabled while
                        // loading. Whether this dialog also closes depends on the view model's
                        // flags.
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
                        // The e-mail is held in this screen's local state and is sent as typed,
                        // with no trimming.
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
                    // Enabled only when isValidEmail accepts the text and nothing is loading, so
                    // an empty or malformed e-mail keeps the send disabled.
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
                        // While loading, a 16dp spinner replaces the label inside the same button.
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
        // Remembered inside the if, so the scroll position is dropped whenever the token dialog
        // leaves composition, and the next opening starts at the top.
        val scrollState = rememberScrollState()
        // The server's refusal (wrong or expired code) is shown in the form, until the fields change.
        LaunchedEffect(resetToken, resetNewPassword, resetConfirmPassword) { viewModel.clearError() }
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
                    // The code is masked by default. The trailing icon flips resetTokenVisible,
                    // which switches both the transformation and the icon with its description.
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
                    // The new password uses its own visibility toggle, independent of the code and
                    // confirmation fields.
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
                    // The confirmation field's toggle is separate from the new password's, so the
                    // two can be revealed independently.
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
                        // A local mismatch takes precedence over the server error. For example,
                        // new "abc" with confirm "ab" shows the mismatch text; with confirm left
                        // blank, no mismatch shows, and any view-model error appears instead.
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = stringResource(R.string.senhas_nao_conferem),
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 12.sp,
                            color = Color(0xFFFF6B6B)
                        )
                    } else error?.let { Text(text = it, modifier = Modifier.fillMaxWidth(), fontSize = 12.sp, color = Color(0xFFFF6B6B)) }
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
                        // While loading, the spinner replaces the label inside the fixed-width
                        // box. The confirm button is disabled then, and so is every field.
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

/**
 * Closing notice for an account that cannot be kept. onDismissRequest is empty, so back presses
 * and outside taps do not close it; only the button calls onDismiss.
 */
@Composable
private fun pendingDeletionPrompt(prompt: AuthViewModel.PendingDeletionPrompt, onDismiss: () -> Unit) {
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

/**
 * Start screen that waits for the auth state to initialise and then routes. Signed-out users go to
 * login. Signed-in users go wherever checkAccountEntry's requirement points. It also shows the
 * view model's error with a retry button that runs the check again.
 */
@Composable
fun SplashScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToMain: () -> Unit,
    onNavigateToOnboarding: () -> Unit,
    onNavigateToPhotoRequired: () -> Unit,
    model: AuthViewModel = hiltViewModel()
) {
    val isAuthenticated by model.isAuthenticated.collectAsState()
    val authInitialized by model.authInitialized.collectAsState()
    val error by model.error.collectAsState()
    // Bumped by the retry button so the entry check runs again
    var retryTick by rememberSaveable { mutableIntStateOf(0) }

    // Restarts whenever the auth state, its initialisation or the retry tick changes. Restarting
    // cancels a pending 300 ms delay, so quick successive changes lead to only one navigation
    // decision.
    LaunchedEffect(isAuthenticated, authInitialized, retryTick) {
        // Until authInitialized is true, nothing navigates, so the splash stays on screen.
        if (!authInitialized) return@LaunchedEffect
        delay(300)
        if (isAuthenticated) {
            model.checkAccountEntry { requirement ->
                when (requirement) {
                    AccountEntryRequirement.ONBOARDING -> onNavigateToOnboarding()
                    AccountEntryRequirement.PHOTO -> onNavigateToPhotoRequired()
                    AccountEntryRequirement.MAIN -> onNavigateToMain()
                    // UNAVAILABLE does not navigate. The splash remains, and the error area below
                    // appears only if the view model has an error set.
                    AccountEntryRequirement.UNAVAILABLE -> Unit
                }
            }
        } else {
            onNavigateToLogin()
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(LanroRaColors.heroGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(LanroRaColors.heroGlowGradient)
        )
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp)
                .padding(top = 56.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo sits in a 180dp circle. The clip comes before the background, so the
            // background is cut to the circle, and the border is drawn with the same circle shape.
            Box(
                Modifier
                    .size(180.dp)
                    .elevar(24.dp, CircleShape)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.14f))
                    .border(1.dp, Color.White.copy(alpha = 0.35f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_splash_logo),
                    contentDescription = AppStrings.get(R.string.logo),
                    modifier = Modifier.size(130.dp)
                )
            }
            Spacer(Modifier.height(32.dp))
            Text(
                "LanroRa",
                color = Color.White,
                fontSize = LanroRaType.hero,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp,
                lineHeight = 44.sp
            )
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(R.string.pessoas_reais_conversas_reais_nseu_proximo_match),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color.White.copy(alpha = 0.92f),
                fontSize = LanroRaType.subtitle,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
            // Copied into a local val because a delegated property cannot be smart-cast to
            // non-null.
            val errorMessage = error
            if (errorMessage != null) {
                Spacer(Modifier.height(24.dp))
                Text(
                    errorMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.28f), LanroRaShape.card)
                        .padding(14.dp),
                    color = Color.White,
                    fontSize = LanroRaType.bodySm,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
                // Incrementing retryTick is the only way this button re-runs the entry check. The
                // tick is saveable, so its value survives recreation.
                OutlinedButton(
                    onClick = { retryTick++ },
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.8f)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Color.White
                    )
                ) {
                    Text(AppStrings.get(R.string.proceed))
                }
            }
        }
    }
}

// Label of the pending-deletion dismiss button: the shared "Fechar" text.
@Composable
private fun RowScope.dismissLabel() = closeText()
