/*
 * Builds the sign-in entry screen. It shows a branded landing layout with Google sign-in, account
 * creation and legal links, plus a bottom sheet for e-mail and password login. Local saveable
 * flags and the AuthViewModel's collected flows together decide which dialog is showing: Google
 * onboarding prompt, Google error, e-mail verification, pending account deletion, legal document
 * or password recovery. Every sign-in path reports back through one callback that clears the local
 * submit guard and either leaves the screen or asks the user to finish registration. The private
 * helpers below read and write hoisted MutableState values, and the RowScope composables supply
 * fixed labels for buttons and dialogs.
 */
package com.lanrora.ui.screen.auth

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.elevar
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AccountEntryRequirement
import com.lanrora.viewmodel.AuthViewModel
import kotlinx.coroutines.launch

/**
 * Login screen. onBack runs after any successful authentication. onRegister and onForgot are the
 * two targets of the "finish registration" dialog. onLogin is the target of every "Criar conta"
 * action and of the Google error dialog's Continue button. The dialogs and the sheet are declared
 * before the landing layout, but Compose dialogs and modal sheets draw in their own windows, so
 * they always appear above it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onRegister: () -> Unit = {},
    onForgot: () -> Unit = {},
    onLogin: () -> Unit,
    vm: AuthViewModel = hiltViewModel()
) {
    // The typed credentials, the password-visibility flag and the forgot-dialog flag use
    // rememberSaveable, so they survive configuration changes; legalScreen, showHelp and the
    // Google flags use plain remember and reset when the screen is recreated.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var showTerms by rememberSaveable { mutableStateOf(false) }
    var legalScreen by remember { mutableStateOf<LegalDocumentType?>(null) }
    var showForgot by rememberSaveable { mutableStateOf(false) }

    val registrationConfig by vm.registrationConfig.collectAsState()
    // Keyed on Unit, so the config is requested once each time the screen enters composition.
    // Until it arrives, the forgot-password dialog reads whatever initial value registrationConfig
    // holds.
    LaunchedEffect(Unit) { vm.loadRegistrationConfig() }

    // Controls the help bottom sheet, which holds the e-mail/password form; a successful sign-in
    // also clears it so the sheet does not linger.
    var showHelp by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to full height, which leaves room for
    // both text fields and the buttons.
    val helpSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val isLoading by vm.isLoading.collectAsState()
    // Local guard for the Google flow. It is set when the flow starts and cleared by onAuthResult,
    // by a non-OK launcher result or by the failure callback. The e-mail login in the sheet never
    // sets it and depends on vm.isLoading alone.
    var submitAttempted by remember { mutableStateOf(false) }
    val error by vm.error.collectAsState()
    val pendingDeletion by vm.pendingDeletion.collectAsState()
    val verificationEmail by vm.verificationEmail.collectAsState()
    val verificationMessage by vm.verificationMessage.collectAsState()
    val context = LocalContext.current
    // A whitespace-only resource collapses to an empty id, and that value is passed unchanged to
    // signInWithGoogle.
    val detectedGoogleWebClientId = stringResource(R.string.default_web_client_id).takeUnless { it.isBlank() } ?: ""
    val googleScope = rememberCoroutineScope()
    // Non-null while a Google account still needs onboarding or another entry step; it drives the
    // "Concluir cadastro" dialog.
    var pendingGoogleAccount by remember { mutableStateOf<AccountEntryRequirement?>(null) }
    var showGoogleError by remember { mutableStateOf(false) }
    // Set to true just before the fallback intent is launched and back to false as soon as its
    // result arrives.
    var sessionExpiredRedirect by remember { mutableStateOf(false) }

    // Shared outcome of every sign-in path: null means the user is signed in.
    val onAuthResult: (AccountEntryRequirement?) -> Unit = { requirement ->
        submitAttempted = false
        if (requirement == null) {
            // Success path: the help sheet is closed before onBack so it is not left open if this
            // composable stays in composition.
            showHelp = false
            onBack()
        } else {
            // Storing the requirement shows the finish-registration dialog on the next
            // recomposition instead of navigating away.
            pendingGoogleAccount = requirement
        }
    }
    // Receives the result of the intent that signInWithGoogle hands to the launch callback. It
    // must be registered during composition, which is why it is created here and not inside the
    // click handler.
    val googleSignInLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        sessionExpiredRedirect = false
        // Only RESULT_OK goes on to completeGoogleSignIn, with the returned data and the shared
        // outcome callback. Any other code, such as a cancel from the back button, unlocks the
        // buttons and opens the Google error dialog.
        if (result.resultCode == Activity.RESULT_OK) {
            showHelp = false
            vm.completeGoogleSignIn(context, result.data, onAuthResult)
        } else {
            submitAttempted = false
            showGoogleError = true
        }
    }
    // Starts Google sign-in; the launcher is only used when an intent based flow is needed.
    val startGoogleSignIn: (Boolean) -> Unit = { forceAccountPicker ->
        if (!isLoading && !submitAttempted) {
            // The guard is set synchronously, before the coroutine starts, so a second tap in the
            // same frame fails the check above and is ignored.
            submitAttempted = true
            showHelp = false
            // The scope is tied to this composition, so a sign-in still running is cancelled if
            // the screen leaves.
            googleScope.launch {
                // Positional arguments: context, web client id, whether to force the account
                // picker (true from the sheet, false from the landing button), the
                // success/requirement callback, the intent-launch fallback and the failure
                // callback.
                vm.signInWithGoogle(
                    context,
                    detectedGoogleWebClientId,
                    forceAccountPicker,
                    onAuthResult,
                    { intent ->
                        sessionExpiredRedirect = true
                        // The intent-based path finishes later in the launcher's result callback,
                        // so submitAttempted stays true until then.
                        googleSignInLauncher.launch(intent)
                    },
                    {
                        submitAttempted = false
                        // Reads the flow's current value instead of the delegated state captured
                        // at composition, because this lambda runs later. If a verification e-mail
                        // is pending, its dialog takes over and the generic Google error dialog is
                        // skipped.
                        if (vm.verificationEmail.value == null) showGoogleError = true
                    }
                )
            }
        }
    }

    // Confirm routes by requirement: ONBOARDING goes to onRegister and every other value goes to
    // onForgot. Dismissing or cancelling signs the Google session out in a coroutine, so no
    // half-registered session stays active.
    pendingGoogleAccount?.let { requirement ->
        AlertDialog(
            onDismissRequest = {
                pendingGoogleAccount = null
                googleScope.launch { vm.signOut(context) }
            },
            confirmButton = {
                Button(
                    onClick = {
                        pendingGoogleAccount = null
                        if (requirement == AccountEntryRequirement.ONBOARDING) onRegister() else onForgot()
                    },
                    shape = LanroRaShape.pill
                ) { Text("Continuar cadastro") }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        pendingGoogleAccount = null
                        googleScope.launch { vm.signOut(context) }
                    }
                ) { Text("Cancelar") }
            },
            title = { Text("Concluir cadastro") },
            text = { Text("Continue o login com Google somente depois dos 18 anos e da autorizacao dos responsaveis quando exigida.") },
            containerColor = LanroRaColors.cardSurface
        )
    }
    // Google failure dialog. "Continuar" closes it and calls onLogin, the same target as the
    // "Criar conta" buttons; "Fechar" only closes it.
    if (showGoogleError) {
        AlertDialog(
            onDismissRequest = { showGoogleError = false },
            confirmButton = {
                Button(
                    onClick = {
                        showGoogleError = false
                        onLogin()
                    },
                    shape = LanroRaShape.pill
                ) { Text("Continuar") }
            },
            dismissButton = {
                TextButton(onClick = { showGoogleError = false }) { Text("Fechar") }
            },
            title = { Text("Entrar com Google") },
            text = { Text("Não foi possível concluir o login com Google. Use e-mail e senha se o problema continuar.") },
            containerColor = LanroRaColors.cardSurface
        )
    }
    // Shown while the view model holds a verification address. The confirm lambda passes
    // onAuthResult, so a verified code finishes exactly like any other sign-in. Resend and clear
    // are passed as function references in the dialog's parameter order.
    verificationEmail?.let { verificationAddress ->
        EmailVerificationDialog(
            verificationAddress,
            isLoading,
            verificationMessage,
            error,
            { code -> vm.confirmEmailVerification(code, onAuthResult) },
            vm::resendEmailVerification,
            vm::clearEmailVerification
        )
    }
    // Shown while the view model reports an account scheduled for deletion.
    pendingDeletion?.let { deletion ->
        val days = deletion.daysRemaining
        // Plural handling: daysRemaining 1 gives "1 dia" and 3 gives "3 dias". Null, 0 or a
        // negative value falls back to the generic "Exclusão de conta agendada".
        val countdownMessage = when {
            days != null && days > 0 -> {
                "Sua conta será excluída em $days ${if (days == 1) "dia" else "dias"}"
            }
            else -> "Exclusão de conta agendada"
        }
        // While a request is running, outside taps and both buttons are ignored, so the dialog
        // cannot close mid-request. Cancelling the deletion reports through onAuthResult, so
        // success signs the user in.
        AlertDialog(
            onDismissRequest = { if (!isLoading) vm.clearPendingDeletion() },
            confirmButton = {
                Button(
                    onClick = {
                        vm.cancelPendingDeletion(onAuthResult)
                    },
                    enabled = !isLoading,
                    shape = LanroRaShape.pill
                ) {
                    // The spinner is placed before the label instead of replacing it, so the
                    // button keeps its text while loading.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text("Cancelar exclusão")
                }
            },
            dismissButton = {
                TextButton(onClick = { vm.clearPendingDeletion() }, enabled = !isLoading) {
                    Text("Fechar")
                }
            },
            title = {
                Text(text = countdownMessage)
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text = "Conta em exclusão")
                    // The shared view-model error is repeated inside the dialog because the dialog
                    // window covers the banner on the landing layout.
                    error?.let { message ->
                        Text(text = message, color = MaterialTheme.colorScheme.error)
                    }
                }
            },
            containerColor = LanroRaColors.cardSurface
        )
    }
    // Copied to a local val because a delegated var cannot be smart-cast to non-null.
    val activeLegalScreen = legalScreen
    if (activeLegalScreen != null) {
        FullScreenLegalDocument(type = activeLegalScreen, onClose = { legalScreen = null })
    }
    // Help sheet holding a second sign-in form: e-mail and password, Google with the account
    // picker forced, forgot password and create account.
    if (showHelp) {
        ModalBottomSheet(
            onDismissRequest = { showHelp = false },
            sheetState = helpSheetState,
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            containerColor = LanroRaColors.cardSurface
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Writes straight into the saveable email state that the forgot-password dialog
                // also receives as its prefill.
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("E-mail") },
                    singleLine = true
                )
                // showTerms toggles masking of this field: false shows bullets and the trailing
                // button reads "Mostrar"; true shows plain text and "Ocultar".
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Senha") },
                    singleLine = true,
                    visualTransformation = if (showTerms) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        TextButton(onClick = { showTerms = !showTerms }) {
                            Text(if (showTerms) "Ocultar" else "Mostrar")
                        }
                    }
                )
                // Error from the view model, shared with the landing banner and the deletion
                // dialog.
                error?.let { message ->
                    Text(message, color = MaterialTheme.colorScheme.error)
                }
                // Email is trimmed before sending, but the password is sent exactly as typed. The
                // button needs a non-blank e-mail and a non-empty password, so a password of only
                // spaces still enables it.
                Button(
                    onClick = { vm.login(email.trim(), password, onAuthResult) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading && !submitAttempted && email.isNotBlank() && password.isNotEmpty(),
                    shape = LanroRaShape.pill
                ) {
                    // The spinner follows vm.isLoading, the only flag the e-mail path changes.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text("Entrar")
                    }
                }
                // Passes true, so the account picker is always shown from the sheet, even if a
                // Google account was used before.
                TextButton(onClick = { startGoogleSignIn(true) }, enabled = !isLoading && !submitAttempted) {
                    Text("Entrar com Google")
                }
                // Opens the forgot-password dialog on top of the sheet; the sheet stays open
                // behind it.
                TextButton(onClick = { showForgot = true }) {
                    Text("Esqueci minha senha")
                }
                // Closes the sheet before handing off to onLogin, so it is not showing when the
                // user comes back.
                TextButton(
                    onClick = {
                        showHelp = false
                        onLogin()
                    }
                ) {
                    Text("Criar conta")
                }
            }
        }
    }
    // Gets the e-mail typed so far, whether recovery is available from the loaded config, and the
    // view model. Closing it also clears the reset feedback, so stale results are gone the next
    // time it opens.
    if (showForgot) {
        ForgotPasswordDialog(
            email,
            registrationConfig.passwordRecoveryAvailable,
            vm,
            {
                showForgot = false
                vm.clearPasswordResetFeedback()
            }
        )
    }

    // Landing layout: a full-screen gradient with a second glow gradient Box drawn over it.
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

        // SpaceBetween together with the weighted branding column pushes the action group to the
        // bottom edge.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp)
                .padding(top = 56.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the branding block all height the action group does not use, and
            // Arrangement.Center centres the logo and text inside that space.
            Column(
                Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // clip comes before background and border, so the translucent fill is cut to the
                // circle; the elevar shadow is applied first, with the same CircleShape.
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
                        painterResource(R.drawable.ic_splash_logo),
                        contentDescription = AppStrings.get(R.string.logo),
                        modifier = Modifier.size(130.dp)
                    )
                }
                Spacer(Modifier.height(32.dp))
                // Fixed brand title; it is not read from string resources.
                Text(
                    "LanroRa",
                    color = Color.White,
                    fontSize = LanroRaType.hero,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                    lineHeight = 44.sp
                )
                Spacer(Modifier.height(12.dp))
                // Tagline from string resources; the extra horizontal padding keeps wrapped lines
                // away from the screen edges.
                Text(
                    stringResource(R.string.pessoas_reais_conversas_reais_nseu_proximo_match),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = Color.White.copy(alpha = 0.92f),
                    fontSize = LanroRaType.subtitle,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp
                )
            }

            Column(
                Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The error banner appears above the buttons whenever vm.error is non-null.
                error?.let { message ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Black.copy(alpha = 0.32f), LanroRaShape.card)
                            .border(
                                width = 1.dp,
                                color = Color.White.copy(alpha = 0.28f),
                                shape = LanroRaShape.card
                            )
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // A warning emoji followed by the message, sized to match the subtitle
                        // text.
                        Text("\u26a0\ufe0f", fontSize = LanroRaType.subtitle)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            message,
                            color = Color.White,
                            fontSize = LanroRaType.bodySm,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

                // The landing "Entrar" starts Google sign-in without forcing the picker; this
                // screen has no direct e-mail login, which lives in the help sheet.
                Button(
                    onClick = { startGoogleSignIn(false) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(58.dp)
                        .elevar(14.dp, LanroRaShape.pill),
                    enabled = !submitAttempted && !isLoading,
                    shape = LanroRaShape.pill,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LanroRaColors.surfaceOnBrand,
                        contentColor = LanroRaColors.primary,
                        disabledContainerColor = LanroRaColors.surfaceOnBrand.copy(alpha = 0.7f),
                        disabledContentColor = LanroRaColors.primary.copy(alpha = 0.7f)
                    )
                ) {
                    // The spinner follows submitAttempted, not isLoading, so it marks only the
                    // Google flow started from this screen.
                    if (submitAttempted) {
                        CircularProgressIndicator(
                            color = LanroRaColors.primary,
                            modifier = Modifier.size(22.dp),
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            "Entrar",
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // "Criar conta" hands straight to onLogin and is locked during any sign-in.
                OutlinedButton(
                    onClick = onLogin,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(58.dp),
                    enabled = !submitAttempted && !isLoading,
                    shape = LanroRaShape.pill,
                    border = BorderStroke(1.5.dp, Color.White.copy(alpha = 0.8f)),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = LanroRaColors.surfaceOnBrand.copy(alpha = 0.14f),
                        contentColor = Color.White,
                        disabledContainerColor = LanroRaColors.surfaceOnBrand.copy(alpha = 0.08f),
                        disabledContentColor = Color.White.copy(alpha = 0.7f)
                    )
                ) {
                    Text(
                        "Criar conta",
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // This "Esqueci minha senha" opens the help sheet, whose own button then opens the
                // recovery dialog.
                TextButton(onClick = { showHelp = true }, modifier = Modifier.padding(top = 4.dp)) {
                    Text(
                        "Esqueci minha senha",
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Consent notice placed above the two legal document links.
                Text(
                    stringResource(R.string.ao_criar_uma_conta_voce_concorda_com),
                    color = Color.White.copy(alpha = 0.78f),
                    fontSize = LanroRaType.caption,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Setting legalScreen opens the full-screen terms document; closing it resets
                    // the value to null.
                    TextButton(
                        onClick = { legalScreen = LegalDocumentType.TERMS },
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                    ) {
                        Text(
                            "Termos",
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Text(
                        "e",
                        color = Color.White.copy(alpha = 0.78f),
                        fontSize = LanroRaType.caption
                    )
                    // Same mechanism as the terms link, but for the privacy document.
                    TextButton(
                        onClick = { legalScreen = LegalDocumentType.PRIVACY },
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                    ) {
                        Text(
                            "Privacidade",
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateless login form whose state is all hoisted into the parameters. Each click handler is
 * wrapped in remember, keyed on the values it captures, so the lambda instance stays the same
 * across recompositions until one of those keys changes.
 */
@Composable
private fun loginScreenContent(
    onSocialClick: (Any?) -> Unit,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    model: AuthViewModel,
    onLoginClick: (Any?) -> Unit,
    resetRequested: MutableState<Boolean>,
    onRegisterClick: () -> Unit,
    isLoading: MutableState<Boolean>,
    isSubmitting: State<Boolean>,
    passwordVisible: MutableState<Boolean>,
    errorState: State<String?>,
    navigateRegister: MutableState<Boolean>,
    scope: ColumnScope
) {
    // verticalScroll with imePadding lets the form scroll above the on-screen keyboard instead of
    // being covered by it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 28.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.bem_vindo_de_volta),
            style = MaterialTheme.typography.headlineSmall,
            color = LanroRaColors.textPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.entre_com_seu_email_para_continuar),
            fontSize = LanroRaType.body,
            color = LanroRaColors.textSecondary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Calls onSocialClick(false) through invokeWithFalse. The button is disabled while either
        // isLoading or isSubmitting is true, and it shows a spinner only for isLoading.
        OutlinedButton(
            onClick = remember(onSocialClick) { { invokeWithFalse(onSocialClick) } },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            shape = LanroRaShape.pill,
            border = BorderStroke(1.dp, LanroRaColors.divider),
            enabled = !isLoading.value && !isSubmitting.value,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = LanroRaColors.inputSurface,
                contentColor = LanroRaColors.textPrimary
            ),
            content = {
                if (isLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(text = "Continuar com Google")
                }
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = LanroRaColors.divider
            )
            Text(
                text = "ou com e-mail",
                fontSize = LanroRaType.small,
                color = LanroRaColors.textHint,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = LanroRaColors.divider
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Input goes through onEmailChange to setEmail; the e-mail keyboard with a Next action
        // moves focus to the password field.
        OutlinedTextField(
            value = emailState.value,
            onValueChange = remember(emailState) { { value: String -> onEmailChange(emailState, value) } },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "p.ex@example.com", color = LanroRaColors.textHint) },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Email,
                    contentDescription = null,
                    tint = LanroRaColors.textHint
                )
            },
            shape = LanroRaShape.card,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedContainerColor = LanroRaColors.inputSurface,
                focusedContainerColor = LanroRaColors.inputSurface,
                disabledContainerColor = LanroRaColors.inputSurface,
                unfocusedBorderColor = Color.Transparent,
                focusedBorderColor = LanroRaColors.primary
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The trailing IconButton flips passwordVisible, which switches both the icon and the
        // masking transformation.
        OutlinedTextField(
            value = passwordState.value,
            onValueChange = remember(passwordState) { { value: String -> onPasswordChange(passwordState, value) } },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "Sua senha", color = LanroRaColors.textHint) },
            trailingIcon = {
                IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    Icon(
                        imageVector = if (passwordVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null,
                        tint = LanroRaColors.textHint
                    )
                }
            },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            shape = LanroRaShape.card,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedContainerColor = LanroRaColors.inputSurface,
                focusedContainerColor = LanroRaColors.inputSurface,
                disabledContainerColor = LanroRaColors.inputSurface,
                unfocusedBorderColor = Color.Transparent,
                focusedBorderColor = LanroRaColors.primary
            )
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Enabled only when not submitting and both fields are non-blank; a password of only
        // spaces keeps it disabled. The click runs submitLogin with the current states.
        Button(
            onClick = remember(model, emailState, passwordState, onLoginClick) {
                { submitLogin(model, emailState, passwordState, onLoginClick) }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .shadow(
                    elevation = 10.dp,
                    shape = LanroRaShape.pill,
                    spotColor = LanroRaColors.primary.copy(alpha = 0.45f)
                ),
            shape = LanroRaShape.pill,
            colors = ButtonDefaults.buttonColors(
                containerColor = LanroRaColors.primary
            ),
            enabled = !isSubmitting.value && emailState.value.isNotBlank() && passwordState.value.isNotBlank(),
            content = {
                if (isSubmitting.value) {
                    CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
                } else {
                    Text(text = "Entrar", fontWeight = FontWeight.SemiBold)
                }
            }
        )

        // Read once into a local so the smart cast to String holds inside the if block.
        val error = errorState.value
        if (error != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = error,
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

        // resetForgotPassword clears the view model's forgot-password state before showing the
        // dialog flag.
        TextButton(
            onClick = remember(model, resetRequested) { { resetForgotPassword(model, resetRequested) } },
            modifier = Modifier.fillMaxWidth(),
            content = { Text(text = "Esqueci minha senha") }
        )

        // closeForgotPassword resets the navigateRegister flag and clears the error before calling
        // onRegisterClick.
        TextButton(
            onClick = remember(model, onRegisterClick) {
                { closeForgotPassword(model, onRegisterClick, navigateRegister) }
            },
            content = { Text(text = "Criar conta") }
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * with(scope) puts RowScope in the receiver position. Loading shows a spinner and "Entrando com
 * Google…"; otherwise the Google icon is drawn with Color.Unspecified, which leaves the drawable's
 * own colours untinted.
 */
@Composable
private fun GoogleButtonContent(googleLoading: MutableState<Boolean>, scope: RowScope) {
    with(scope) {
        if (isGoogleLoading(googleLoading)) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LanroRaColors.primary, strokeWidth = 2.dp)
            Spacer(Modifier.width(10.dp))
            Text("Entrando com Google…", fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
        } else {
            Icon(painterResource(com.lanrora.application.R.drawable.ic_google_g), contentDescription = "", tint = Color.Unspecified, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(10.dp))
            Text("Entrar com Google", fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Thin adapter between the TextField callback and setEmail.
 */
private fun onEmailChange(loginEmail: MutableState<String>, value: String) {
    setEmail(loginEmail, value)
}

/**
 * Thin adapter between the TextField callback and setPassword.
 */
private fun onPasswordChange(loginPassword: MutableState<String>, value: String) {
    setPassword(loginPassword, value)
}

/**
 * The toggle lambda is remembered per state object, so it is rebuilt only if a different state is
 * passed in.
 */
@Composable
private fun PasswordVisibilityToggle(passwordVisible: MutableState<Boolean>) {
    IconButton(onClick = remember(passwordVisible) { { togglePasswordVisibility(passwordVisible) } }) {
        PasswordVisibilityIcon(passwordVisible)
    }
}

/**
 * Reads the current flag and writes its negation: false becomes true and true becomes false.
 */
private fun togglePasswordVisibility(passwordVisible: MutableState<Boolean>) {
    setPasswordVisible(passwordVisible, !isPasswordVisible(passwordVisible))
}

/**
 * The icon and its description flip together: visible shows the "hide" icon with the ocultar_senha
 * text, and hidden shows the "show" icon with the mostrar_senha text.
 */
@Composable
private fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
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
    viewModel.login(normalizedEmail, getPassword(loginPassword), onSuccess = { setGoogleLoading(false) })
}

/**
 * Button content: while loginLoading is true it shows a white spinner, otherwise the "Entrar"
 * label.
 */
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
 * The view-model state is cleared before the flag is raised, so the dialog never opens showing a
 * previous result.
 */
private fun resetForgotPassword(viewModel: AuthViewModel, showForgotPassword: MutableState<Boolean>) {
    viewModel.resetForgotPasswordState()
    setForgotPasswordVisible(showForgotPassword, true)
}

/**
 * The flag is reset and the error cleared before navigating, so neither carries over to the
 * registration screen.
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
 * Hides the dialog first, then clears the view-model state, the reverse order of
 * resetForgotPassword.
 */
private fun dismissForgotPassword(viewModel: AuthViewModel, showForgotPassword: MutableState<Boolean>) {
    setForgotPasswordVisible(showForgotPassword, false)
    viewModel.resetForgotPasswordState()
}

/**
 * Alternate Google button content. weight(1f, false) lets the label shrink and ellipsize without
 * filling the row, which keeps the arrow chip visible on narrow screens.
 */
@Composable
private fun GoogleLegalContent(googleLoading: MutableState<Boolean>, scope: RowScope) {
    with(scope) {
        if (isGoogleLoading(googleLoading)) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LanroRaColors.primary, strokeWidth = 2.dp)
            Spacer(Modifier.width(10.dp))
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
            // Tinted pill holding the forward arrow; the AutoMirrored icon flips in right-to-left
            // layouts.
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

/**
 * Sets the given flag to true through setGoogleLoading.
 */
private fun closeLegalSheet(googleState: MutableState<Boolean>) {
    setGoogleLoading(googleState, true)
}

/**
 * Selects the terms document in the hoisted legal-document state.
 */
private fun openTermsOfUse(legalDocument: MutableState<LegalDocumentType>) {
    setLegalDocument(legalDocument, LegalDocumentType.TERMS)
}

/**
 * Selects the privacy document in the hoisted legal-document state.
 */
private fun openPrivacyPolicy(legalDocument: MutableState<LegalDocumentType>) {
    setLegalDocument(legalDocument, LegalDocumentType.PRIVACY)
}

/**
 * No-op callback.
 */
private fun emptyCallbackOne() {}

/**
 * No-op callback.
 */
private fun emptyCallbackTwo() {}

/**
 * Adapts a Boolean callback to a zero-argument click by always passing false.
 */
private fun invokeWithFalse(function: (Boolean) -> Unit) {
    function(false)
}

/**
 * Adapts a Boolean callback to a zero-argument click by always passing true.
 */
private fun invokeWithTrue(function: (Boolean) -> Unit) {
    function(true)
}

/**
 * Returns a fresh state on every call; a caller inside composition must wrap it in remember or the
 * value resets on each recomposition.
 */
private fun createEmailState(): MutableState<String> {
    return mutableStateOf("")
}

/**
 * Reads and writes the e-mail value through the state object, so every write triggers
 * recomposition of readers.
 */
private fun getEmail(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun setEmail(mutableState: MutableState<String>, value: String) {
    mutableState.value = value
}

/**
 * Fresh empty password state; the same remember rule as the e-mail factory applies.
 */
private fun createPasswordState(): MutableState<String> {
    return mutableStateOf("")
}

/**
 * Password accessors; the value is neither trimmed nor checked here.
 */
private fun getPassword(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun setPassword(mutableState: MutableState<String>, value: String) {
    mutableState.value = value
}

/**
 * The visibility flag starts false, so the password begins masked.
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

/**
 * Accessors for the legal-document state used by openTermsOfUse and openPrivacyPolicy.
 */
private fun getLegalDocument(mutableState: MutableState<LegalDocumentType>): LegalDocumentType {
    return mutableState.value
}

private fun setLegalDocument(mutableState: MutableState<LegalDocumentType>, value: LegalDocumentType) {
    mutableState.value = value
}

/**
 * Accessors for the Google progress flag read by the Google button content composables.
 */
private fun isGoogleLoading(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setGoogleLoading(mutableState: MutableState<Boolean>, value: Boolean) {
    mutableState.value = value
}

/**
 * Takes a read-only State, so this helper can observe the flag but not change it.
 */
private fun isLoginLoading(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * The forgot-dialog flag starts hidden; setForgotPasswordVisible is the only writer shown.
 */
private fun createForgotPasswordState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun isForgotPasswordVisible(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setForgotPasswordVisible(mutableState: MutableState<Boolean>, value: Boolean) {
    mutableState.value = value
}

// ===== Splash =====

private fun splashVisible(state: State<Boolean>): Boolean = state.value

/**
 * Read-only views of splash flags; reading .value inside composition subscribes the caller to
 * changes.
 */
private fun isSplashLoaded(state: State<Boolean>): Boolean = state.value

// Bumps the splash counter by one.
private fun advanceSplashCounter(counter: MutableIntState) =
    writeSplashCounter(counter, readSplashCounter(counter) + 1)

/**
 * Returns the current splash text held by the state.
 */
private fun readSplashText(state: State<String>): String = state.value

/**
 * Counter state starts at 0; advanceSplashCounter takes it to 1, 2 and so on.
 */
private fun createSplashCounter(): MutableIntState = mutableIntStateOf(0)

/**
 * Uses intValue, which avoids boxing on MutableIntState.
 */
private fun readSplashCounter(counter: MutableIntState): Int = counter.intValue

private fun writeSplashCounter(counter: MutableIntState, value: Int) {
    counter.intValue = value
}

/**
 * A RowScope extension, so it can only be called inside a Row context such as a Button's content
 * lambda. It shows a white e-mail icon with a single-line label that ellipsizes when space runs
 * out.
 */
@Composable
internal fun RowScope.createFreeEmailAccountButton() {
    Icon(
        imageVector = Icons.Default.Email,
        contentDescription = "",
        modifier = Modifier.size(20.dp),
        tint = Color.White
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = "Criar conta grátis com e-mail",
        color = Color.White,
        fontSize = LanroRaType.body,
        fontWeight = FontWeight.Bold,
        softWrap = false,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Retry label taken from string resources, so it follows the device language.
 */
@Composable
internal fun RowScope.retryText() {
    Text(
        text = stringResource(R.string.tentar_novamente),
        fontWeight = FontWeight.Bold
    )
}

/**
 * White bold "Prosseguir" label for buttons with a coloured background.
 */
@Composable
internal fun RowScope.proceedText() {
    Text(
        text = "Prosseguir",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Same output as proceedText; kept as a separate entry point for the no-Google-account dialog.
 */
@Composable
internal fun RowScope.proceedNoGoogleAccountText() {
    Text(
        text = "Prosseguir",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Secondary-colour "Cancelar" label for text buttons.
 */
@Composable
internal fun RowScope.cancelActionText() {
    Text(
        text = "Cancelar",
        color = LanroRaColors.textSecondary
    )
}

/**
 * Same output as cancelActionText, for use inside dialogs.
 */
@Composable
internal fun RowScope.cancelDialogText() {
    Text(
        text = "Cancelar",
        color = LanroRaColors.textSecondary
    )
}

/**
 * Same output as cancelActionText, for generic cancel buttons.
 */
@Composable
internal fun RowScope.cancelButtonText() {
    Text(
        text = "Cancelar",
        color = LanroRaColors.textSecondary
    )
}

/**
 * Acknowledgement label in the primary colour.
 */
@Composable
internal fun RowScope.understoodText() {
    Text(
        text = "Entendi",
        color = LanroRaColors.primary,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Secondary-colour close label.
 */
@Composable
internal fun RowScope.closeText() {
    Text(
        text = "Fechar",
        color = LanroRaColors.textSecondary
    )
}

/**
 * Prompt linking to registration, in small primary-colour text.
 */
@Composable
internal fun RowScope.createAccountPromptText() {
    Text(
        text = "Ainda não tem conta? Criar conta agora",
        color = LanroRaColors.primary,
        fontSize = LanroRaType.bodySm,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Resource-based label in white, for use on the brand background.
 */
@Composable
internal fun RowScope.alreadyHaveAccountText() {
    Text(
        text = stringResource(R.string.ja_tenho_uma_conta),
        color = Color.White,
        fontSize = LanroRaType.bodyLg,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Small secondary-colour label for recovery links.
 */
@Composable
internal fun RowScope.forgotPasswordText() {
    Text(
        text = "Esqueci minha senha",
        color = LanroRaColors.textSecondary,
        fontSize = LanroRaType.bodySm
    )
}

/**
 * Not a RowScope extension, so it can sit in any layout. It is forced to one line with no
 * wrapping, so the badge keeps its size.
 */
@Composable
internal fun quickBadgeText() {
    Text(
        text = "Rápido",
        fontSize = LanroRaType.micro,
        color = LanroRaColors.primary,
        modifier = Modifier.padding(
            horizontal = 8.dp,
            vertical = 2.dp
        ),
        fontWeight = FontWeight.Bold,
        softWrap = false,
        maxLines = 1
    )
}

/**
 * White caption-size link label for the terms document.
 */
@Composable
internal fun RowScope.termsOfUseText() {
    Text(
        text = stringResource(R.string.termos_de_uso),
        color = androidx.compose.ui.graphics.Color.White,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * White caption-size link label for the privacy document.
 */
@Composable
internal fun RowScope.privacyPolicyTextLabel() {
    Text(
        text = stringResource(R.string.politica_de_privacidade),
        color = androidx.compose.ui.graphics.Color.White,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Resource-based placeholder for password fields.
 */
@Composable
internal fun passwordPlaceholderText() {
    Text(text = stringResource(R.string.sua_senha))
}

/**
 * Decorative leading icon; a null contentDescription keeps accessibility services from announcing
 * it.
 */
@Composable
internal fun emailLeadingIcon() {
    Icon(imageVector = Icons.Default.Email, contentDescription = null, tint = LanroRaColors.textHint)
}

/**
 * Bold title for the password recovery dialog.
 */
@Composable
internal fun recoverPasswordTitle() {
    Text(text = "Recuperar senha", color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
}

/**
 * Resource-based placeholder for e-mail fields.
 */
@Composable
internal fun emailPlaceholderText() {
    Text(text = stringResource(R.string.seuemail_exemplo_com))
}

/**
 * Title for the case where no registration exists for the chosen Google account.
 */
@Composable
internal fun noAccountTitle() {
    Text(text = "Você ainda não tem conta", color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
}

/**
 * Title for the case where the device offers no Google account.
 */
@Composable
internal fun noGoogleAccountTitle() {
    Text(text = "Nenhuma conta Google encontrada", color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
}

/**
 * Body text that sends the user to e-mail registration through the "Prosseguir" button.
 */
@Composable
internal fun noGoogleAccountMessage() {
    Text(text = "Não encontramos uma conta Google disponível neste aparelho. Toque em Prosseguir para criar sua conta com e-mail.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.body)
}

/**
 * Body text that sends the user to profile creation through the "Prosseguir" button.
 */
@Composable
internal fun noAccountMessage() {
    Text(text = "Não encontramos um cadastro com esta conta Google. Toque em Prosseguir para criar seu perfil agora.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.body)
}

/**
 * Hard-coded placeholder for the recovery e-mail field.
 */
@Composable
internal fun recoverEmailPlaceholderText() {
    Text(text = "seu@email.com")
}
