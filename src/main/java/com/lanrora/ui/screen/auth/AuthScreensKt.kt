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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onRegister: () -> Unit = {},
    onForgot: () -> Unit = {},
    onLogin: () -> Unit,
    vm: AuthViewModel = hiltViewModel()
) {
    // email, password, showTerms and showForgot use rememberSaveable and survive rotation. The
    // remember-based flags below, including submitAttempted, pendingGoogleAccount and showHelp,
    // reset on configuration change.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var showTerms by rememberSaveable { mutableStateOf(false) }
    // legalScreen uses remember, so an open legal document closes on rotation.
    var legalScreen by remember { mutableStateOf<LegalDocumentType?>(null) }
    var showForgot by rememberSaveable { mutableStateOf(false) }

    val registrationConfig by vm.registrationConfig.collectAsState()
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.loadRegistrationConfig() }

    var showHelp by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open fully, keeping the password field and buttons
    // above the keyboard area.
    val helpSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val isLoading by vm.isLoading.collectAsState()
    var submitAttempted by remember { mutableStateOf(false) }
    val error by vm.error.collectAsState()
    val pendingDeletion by vm.pendingDeletion.collectAsState()
    val verificationEmail by vm.verificationEmail.collectAsState()
    val verificationMessage by vm.verificationMessage.collectAsState()
    val context = LocalContext.current
    // A blank or whitespace-only resource value becomes "", so signInWithGoogle always receives a
    // non-null, trimmed-or-empty id.
    val detectedGoogleWebClientId = stringResource(R.string.default_web_client_id).takeUnless { it.isBlank() } ?: ""
    val googleScope = rememberCoroutineScope()
    var pendingGoogleAccount by remember { mutableStateOf<AccountEntryRequirement?>(null) }
    var showGoogleError by remember { mutableStateOf(false) }
    var sessionExpiredRedirect by remember { mutableStateOf(false) }

    // Shared outcome of every sign-in path: null means the user is signed in.
    val onAuthResult: (AccountEntryRequirement?) -> Unit = { requirement ->
        submitAttempted = false
        if (requirement == null) {
            showHelp = false
            onBack()
        } else {
            pendingGoogleAccount = requirement
        }
    }
    val googleSignInLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        sessionExpiredRedirect = false
        // Any other result, including the user backing out of the picker, ends the attempt and
        // shows the error dialog instead of leaving the buttons locked.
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
            submitAttempted = true
            showHelp = false
            googleScope.launch {
                vm.signInWithGoogle(
                    context,
                    detectedGoogleWebClientId,
                    forceAccountPicker,
                    onAuthResult,
                    { intent ->
                        sessionExpiredRedirect = true
                        // Fallback path: the intent result comes back through googleSignInLauncher
                        // above, which clears sessionExpiredRedirect again.
                        googleSignInLauncher.launch(intent)
                    },
                    {
                        // The failure callback resets the guard itself because onAuthResult is not
                        // called on this path.
                        submitAttempted = false
                        showGoogleError = true
                    }
                )
            }
        }
    }

    // requirement is captured here, so the confirm click still routes correctly after
    // pendingGoogleAccount is set to null. Both dismiss paths sign out, so an unfinished Google
    // account never stays signed in.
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
                        if (requirement == AccountEntryRequirement.REGISTRATION) onRegister() else onForgot()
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
    // "Continuar" calls onLogin, the same callback as "Criar conta".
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
    // Worked values: daysRemaining 1 gives "1 dia", 3 gives "3 dias", and null, 0 or a negative
    // value give the generic title.
    pendingDeletion?.let { deletion ->
        val days = deletion.daysRemaining
        val countdownMessage = when {
            days != null && days > 0 -> {
                "Sua conta será excluída em $days ${if (days == 1) "dia" else "dias"}"
            }
            else -> "Exclusão de conta agendada"
        }
        // Outside taps are ignored while a request runs, so the dialog cannot vanish mid-cancel.
        // Both buttons are disabled for the same reason.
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
                    error?.let { message ->
                        Text(text = message, color = MaterialTheme.colorScheme.error)
                    }
                }
            },
            containerColor = LanroRaColors.cardSurface
        )
    }
    // Copied into a local val because a delegated var cannot be smart-cast to non-null.
    val activeLegalScreen = legalScreen
    if (activeLegalScreen != null) {
        FullScreenLegalDocument(type = activeLegalScreen, onClose = { legalScreen = null })
    }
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
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("E-mail") },
                    singleLine = true
                )
                // showTerms only toggles masking of this field here; the trailing button flips it.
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
                error?.let { message ->
                    Text(message, color = MaterialTheme.colorScheme.error)
                }
                // The e-mail is trimmed before sending, but the password is sent exactly as typed,
                // so a whitespace-only password still enables the button.
                Button(
                    onClick = { vm.login(email.trim(), password, onAuthResult) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading && !submitAttempted && email.isNotBlank() && password.isNotEmpty(),
                    shape = LanroRaShape.pill
                ) {
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text("Entrar")
                    }
                }
                // true forces the account picker from the sheet; the main button passes false.
                TextButton(onClick = { startGoogleSignIn(true) }, enabled = !isLoading && !submitAttempted) {
                    Text("Entrar com Google")
                }
                // Opens the forgot-password dialog prefilled with whatever is in the sheet's
                // e-mail field.
                TextButton(onClick = { showForgot = true }) {
                    Text("Esqueci minha senha")
                }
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
    if (showForgot) {
        ForgotPasswordDialog(
            email,
            registrationConfig.passwordRecoveryAvailable,
            vm,
            {
                // Feedback is cleared on close so a reopened dialog does not show the previous
                // reset result.
                showForgot = false
                vm.clearPasswordResetFeedback()
            }
        )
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

        // SpaceBetween together with the weighted inner column gives the branding all leftover
        // height and pins the action column to the bottom.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp)
                .padding(top = 56.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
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
                // The same error also appears inside the help sheet, so it is visible whether or
                // not the sheet is open.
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

                // Fixed 58.dp height with zero vertical padding keeps both main buttons the same
                // size, and maxLines 1 keeps long labels from growing them.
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
                    // The spinner follows submitAttempted, not isLoading, so it shows only while a
                    // Google attempt is active.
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
                // Despite its label, this opens the help sheet with the e-mail/password form, not
                // the forgot-password dialog.
                TextButton(onClick = { showHelp = true }, modifier = Modifier.padding(top = 4.dp)) {
                    Text(
                        "Esqueci minha senha",
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis
                    )
                }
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
                    // Reduced horizontal padding keeps "Termos", "e" and "Privacidade" on one
                    // centered line.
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
