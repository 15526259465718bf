/*
 * Renders the first account-creation step and runs its sign-up sequence. It validates the form,
 * creates the account through AuthViewModel, optionally confirms a code sent by email, uploads the
 * main photo through PhotoUploadViewModel, and finalizes the profile once that photo comes back
 * approved. Field values and flow flags live in rememberSaveable state inside
 * RegisterAccountScreen, while loading flags, errors, the verification address and registration
 * settings are collected from the two view models. firstBlockingValidationError is the one ordered
 * gate used both by the submit button and by the effect that clears a stale form error. The
 * accountCreated and isRegistering flags connect the asynchronous callbacks and LaunchedEffect
 * blocks, so a retry skips account creation and the busy state ends on any error or non-approved
 * upload.
 */
package com.lanrora.ui.screen.auth

import android.net.Uri
import android.util.Patterns
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MarkEmailUnread
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.ui.media.MediaStudioDialog
import com.lanrora.ui.media.MediaStudioMode
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.PhotoUploadViewModel

/**
 * Fallback allow-list used whenever registrationConfig.allowedEmailDomains normalizes to an empty
 * set. Its entries are already lowercase, so they compare directly against the lowercased domain
 * taken from the typed address.
 */
private val trustedRegistrationDomains = setOf(
    "gmail.com", "googlemail.com", "outlook.com", "hotmail.com", "live.com",
    "msn.com", "icloud.com", "me.com", "mac.com",
    "yahoo.com", "yahoo.com.br", "proton.me", "protonmail.com",
    "uol.com.br", "bol.com.br"
)

/**
 * Both view models come from Hilt by default, so callers normally pass only the two navigation
 * callbacks. onRegisterSuccess runs only right after finalizeRegistration is requested for an
 * approved main photo.
 */
@Composable
fun RegisterAccountScreen(
    onRegisterSuccess: () -> Unit,
    onBack: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
    photoViewModel: PhotoUploadViewModel = hiltViewModel()
) {
    // Form fields use rememberSaveable, so typed values, toggles and the chosen photo Uri survive
    // rotation and process recreation; Uri being Parcelable is what lets it be saved here.
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    var confirmPasswordVisible by rememberSaveable { mutableStateOf(false) }
    var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    // Set once the account exists, so a retry only uploads the photo and going back logs out.
    var accountCreated by rememberSaveable { mutableStateOf(false) }
    // True from the moment a submit or code confirmation starts until a photo result, an error, a
    // missing photo or a verification pause ends it. It keeps the button disabled and the photo
    // overlay visible between asynchronous steps.
    var isRegistering by rememberSaveable { mutableStateOf(false) }
    // Becomes true only after a submit fails validation. From then on, empty fields and the photo
    // box show their errors too, instead of waiting for the user to type.
    var submitAttempted by rememberSaveable { mutableStateOf(false) }
    // Holds the message from the last failed submit. Plain remember means it is dropped on
    // rotation, unlike the saved fields above.
    var localValidationError by remember { mutableStateOf<String?>(null) }

    // Each flow is collected as Compose state, so every new value recomposes the screen and
    // re-derives the validation values below.
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val verificationEmail by viewModel.verificationEmail.collectAsState()
    val verificationMessage by viewModel.verificationMessage.collectAsState()
    val registrationConfig by viewModel.registrationConfig.collectAsState()
    val isPhotoUploading by photoViewModel.isUploading.collectAsState()
    val photoError by photoViewModel.error.collectAsState()
    val uploadedPhoto by photoViewModel.uploadedPhoto.collectAsState()
    // Keyed on the config list, so normalization reruns only when that list changes. For example,
    // [" Gmail.com ", ""] becomes {"gmail.com"}, and an empty or all-blank list falls back to
    // trustedRegistrationDomains.
    val allowedDomains = remember(registrationConfig.allowedEmailDomains) {
        registrationConfig.allowedEmailDomains
            .map { it.trim().lowercase() }
            .filter { it.isNotBlank() }
            .toSet()
            .ifEmpty { trustedRegistrationDomains }
    }
    // When false, the confirmation field is hidden and confirmPasswordValid is forced true, so a
    // leftover confirmPassword value cannot block submit.
    val requirePasswordConfirmation = registrationConfig.requirePasswordConfirmation

    val normalizedEmail = email.trim()
    // Android's EMAIL_ADDRESS pattern checks format only; the domain allow-list is a separate
    // check below.
    val emailSyntaxValid = Patterns.EMAIL_ADDRESS.matcher(normalizedEmail).matches()
    // substringAfter splits at the first '@' and returns the whole string when there is none, so
    // "ana" yields domain "ana". The domain result only matters together with emailSyntaxValid,
    // which each use below checks first.
    val emailDomain = normalizedEmail.substringAfter('@').lowercase()
    val emailDomainAccepted = emailDomain.isNotEmpty() && allowedDomains.contains(emailDomain)
    // Holds back the syntax error while the user is typing. For example, "ana@gmail" is not
    // complete, so no error appears until a dot follows the '@' or a submit is attempted.
    val emailLooksComplete = normalizedEmail.contains('@') && emailDomain.contains('.')

    // The name is trimmed before measuring, so " a " fails the two-character minimum; it is
    // trimmed the same way when sent to register and finalizeRegistration.
    val nameValid = name.trim().length >= 2
    // Requires a non-empty password, so two empty fields do not count as a match.
    val passwordsMatch = password.isNotEmpty() && confirmPassword == password
    val passwordValid = password.length >= 8
    val confirmPasswordValid = !requirePasswordConfirmation || passwordsMatch

    val emailError = when {
        normalizedEmail.isEmpty() && submitAttempted ->
            "Informe seu e-mail para criar a conta."
        normalizedEmail.isEmpty() ->
            null
        !emailSyntaxValid && (submitAttempted || emailLooksComplete) ->
            "Digite um e-mail válido (exemplo: seu.nome@gmail.com)."
        emailSyntaxValid && !emailDomainAccepted ->
            "O domínio \"@" +
                emailDomain +
                "\" não é aceito para criar conta. Use Gmail, Outlook, Hotmail, iCloud, Yahoo, Proton, UOL ou BOL."
        else -> null
    }
    // Returns null whenever confirmation is not required. Otherwise an empty field errors only
    // after a submit, while a mismatch errors as soon as anything is typed.
    val confirmPasswordError = when {
        !requirePasswordConfirmation -> null
        confirmPassword.isEmpty() && submitAttempted ->
            "Digite sua senha novamente para confirmar."
        confirmPassword.isEmpty() -> null
        confirmPassword != password ->
            "As senhas não coincidem. Digite exatamente a mesma senha."
        else -> null
    }

    // Saved so the photo dialog is shown again after rotation if it was open.
    var showMediaStudio by rememberSaveable { mutableStateOf(false) }

    if (showMediaStudio) {
        // Only a delivered result replaces photoUri; dismissing keeps the previous photo. Clearing
        // localValidationError lets a missing-photo banner disappear at once. Camera failures go
        // through the AuthViewModel error, so they appear in the shared banner and also end the
        // busy state.
        MediaStudioDialog(
            mode = MediaStudioMode.SOMENTE_FOTO,
            confirmLabel = AppStrings.get(R.string.usar_esta_foto),
            onDismiss = { showMediaStudio = false },
            onResult = { result ->
                showMediaStudio = false
                photoUri = result.uri
                localValidationError = null
            },
            onCameraError = { viewModel.setError(it) }
        )
    }

    // Local helper shared by the three paths that reach the upload step: a retry, registration
    // without verification, and a confirmed code. The upload outcome is not returned here; the
    // LaunchedEffect keyed on uploadedPhoto picks it up asynchronously.
    fun uploadSelectedPhoto() {
        val uri = photoUri
        // Guards against reaching the upload step with no photo. The busy state is dropped first,
        // so the button re-enables alongside the error.
        if (uri == null) {
            isRegistering = false
            viewModel.setError(AppStrings.get(R.string.selecione_novamente_a_foto_principal_para_continuar))
            return
        }
        // isMain = true is what the approval check on uploadedPhoto later requires.
        photoViewModel.uploadPhoto(uri = uri, isMain = true)
    }

    // Runs once when the screen enters composition. It fetches the registration settings and
    // clears any earlier upload result and photo error, so leftovers from a previous visit neither
    // show in the banner nor feed the upload effect.
    LaunchedEffect(Unit) {
        viewModel.loadRegistrationConfig()
        photoViewModel.clearUploadSuccess()
        photoViewModel.clearError()
    }

    // Restarts on every edit to the keyed inputs and reads the validity values from that
    // composition. It only ever clears the form error, and only once every check passes; it never
    // sets one, so errors still appear only on submit.
    LaunchedEffect(name, email, password, confirmPassword, photoUri) {
        val nextBlockingError = firstBlockingValidationError(
            nameValid = nameValid,
            emailSyntaxValid = emailSyntaxValid,
            emailDomainAccepted = emailDomainAccepted,
            emailDomain = emailDomain,
            passwordValid = passwordValid,
            confirmPasswordValid = confirmPasswordValid,
            photoUri = photoUri
        )
        if (localValidationError != null && nextBlockingError == null) {
            localValidationError = null
        }
    }

    // Reacts to each new upload result. Finalization needs all four conditions: a registration in
    // progress, the main photo, a status containing "APPROVED", and an unlocked photo. Any other
    // result seen during a registration only ends the busy state.
    LaunchedEffect(uploadedPhoto) {
        if (uploadedPhoto == null) return@LaunchedEffect
        val uploaded = uploadedPhoto
        if (isRegistering &&
            uploaded?.isMain == true &&
            uploaded.status.contains("APPROVED") &&
            !uploaded.locked
        ) {
            // The upload result is cleared before finalizing and navigating away.
            // finalizeRegistration receives the trimmed name and null for its other two arguments.
            isRegistering = false
            photoViewModel.clearUploadSuccess()
            viewModel.finalizeRegistration(name.trim(), null, null)
            onRegisterSuccess()
        } else if (isRegistering) {
            isRegistering = false
        }
    }

    // Any error from either view model ends the busy state, which re-enables the primary button
    // and the photo controls for a retry.
    LaunchedEffect(error, photoError) {
        if (error != null || photoError != null) {
            isRegistering = false
        }
    }

    // A non-null verificationEmail shows the code dialog. It displays the AuthViewModel loading
    // flag, success message and error while a code is checked, and dismissing it clears
    // verification and leaves the screen.
    verificationEmail?.let { pendingEmail ->
        EmailVerificationDialog(
            email = pendingEmail,
            isLoading = isLoading,
            successMessage = verificationMessage,
            errorMessage = error,
            onConfirm = { code ->
                isRegistering = true
                viewModel.verifyEmail(code) {
                    // Marking the account as created before uploading means that if the upload
                    // fails, onPrimary retries only the upload and never calls register again.
                    accountCreated = true
                    uploadSelectedPhoto()
                }
            },
            onResend = { viewModel.resendEmailVerification() },
            onDismiss = {
                isRegistering = false
                viewModel.clearEmailVerification()
                onBack()
            }
        )
    }

    // Any of the three flags disables submit and photo selection and puts the primary button into
    // its loading state.
    val isBusy = isLoading || isPhotoUploading || isRegistering

    AccountWizardScaffold(
        step = 1,
        title = stringResource(R.string.vamos_criar_seu_perfil),
        subtitle = stringResource(R.string.preencha_seus_dados_escolha_sua_foto_principal),
        icon = Icons.Filled.HowToReg,
        onBack = {
            if (accountCreated) {
                // onBack is passed into logout instead of being called here, so the navigation is
                // left to that call.
                viewModel.logout(onBack)
            } else {
                onBack()
            }
        },
        backLabel = "Entrar",
        primaryLabel = if (isPhotoUploading) "Enviando foto…" else AppStrings.get(R.string.criar_conta_com_esta_foto),
        enabled = !isBusy,
        isLoading = isBusy,
        onPrimary = {
            val blockingError = firstBlockingValidationError(
                nameValid = nameValid,
                emailSyntaxValid = emailSyntaxValid,
                emailDomainAccepted = emailDomainAccepted,
                emailDomain = emailDomain,
                passwordValid = passwordValid,
                confirmPasswordValid = confirmPasswordValid,
                photoUri = photoUri
            )
            if (blockingError != null) {
                // Setting submitAttempted makes empty fields and the photo box show their errors,
                // and the first failing rule becomes the banner message. Nothing is sent to either
                // view model.
                submitAttempted = true
                localValidationError = blockingError
                return@AccountWizardScaffold
            }
            localValidationError = null
            viewModel.setError(null)
            photoViewModel.clearError()
            photoViewModel.clearUploadSuccess()
            isRegistering = true
            if (accountCreated) {
                // The account already exists from an earlier attempt, so only the photo upload is
                // repeated.
                uploadSelectedPhoto()
            } else {
                viewModel.register(
                    email = normalizedEmail.lowercase(),
                    password = password,
                    name = name.trim(),
                    onSuccess = { verificationRequired ->
                        if (verificationRequired) {
                            // When verification is required, the busy state ends here. The flow
                            // continues from the verification dialog's onConfirm, which sets
                            // isRegistering again.
                            isRegistering = false
                        } else {
                            // Without verification, the account counts as created and the photo
                            // upload starts at once.
                            accountCreated = true
                            uploadSelectedPhoto()
                        }
                    }
                )
            }
        }
    ) {
        // The error appears once the user has typed something or tried to submit, so a fresh form
        // starts without errors.
        val nameErrorVisible = (name.isNotEmpty() || submitAttempted) && !nameValid
        // The 50-character cap rejects the whole change rather than truncating it, so pasting 60
        // characters leaves the field unchanged.
        OutlinedTextField(
            value = name,
            onValueChange = { nameInput ->
                if (nameInput.length <= 50) name = nameInput
            },
            label = { Text(AppStrings.get(R.string.nome)) },
            placeholder = { Text("Seu nome") },
            leadingIcon = { Icon(Icons.Filled.Person, contentDescription = "") },
            supportingText = if (nameErrorVisible) {
                { Text("Informe seu nome com pelo menos 2 caracteres.", color = LanroRaColors.errorFg) }
            } else {
                null
            },
            isError = nameErrorVisible,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = LanroRaShape.card,
            colors = wizardFieldColors()
        )
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = { Text(AppStrings.get(R.string.email)) },
            placeholder = { Text("seu.nome@gmail.com") },
            isError = emailError != null,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Email,
                    contentDescription = "",
                    tint = if (emailError != null) LanroRaColors.errorFg else LanroRaColors.textHint
                )
            },
            supportingText = {
                if (emailError != null) {
                    Text(emailError, color = LanroRaColors.errorFg, fontWeight = FontWeight.SemiBold)
                } else {
                    Text(
                        AppStrings.get(R.string.e_mails_temporarios_nao_sao_aceitos),
                        color = LanroRaColors.textHint
                    )
                }
            },
            shape = LanroRaShape.card,
            colors = wizardFieldColors()
        )
        // Second, more prominent warning for an address that passes the pattern but whose domain
        // is outside allowedDomains. It uses the same condition as the domain branch of
        // emailError.
        if (emailSyntaxValid && !emailDomainAccepted) {
            Spacer(Modifier.height(8.dp))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = LanroRaShape.card,
                color = LanroRaColors.errorBg,
                border = BorderStroke(1.dp, LanroRaColors.errorFg.copy(alpha = 0.35f))
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.ErrorOutline,
                        contentDescription = "",
                        modifier = Modifier.size(18.dp),
                        tint = LanroRaColors.errorFg
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "E-mail \"@$emailDomain\" não permitido. Troque para Gmail, Outlook, Hotmail, iCloud, Yahoo, Proton, UOL ou BOL.",
                        color = LanroRaColors.errorFg,
                        fontSize = LanroRaType.small,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 17.sp
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // The 72-character cap works like the name cap: a longer edit is dropped whole, not cut.
        // The confirmation field applies the same limit, so both values stay comparable.
        OutlinedTextField(
            value = password,
            onValueChange = { passwordInput ->
                if (passwordInput.length <= 72) password = passwordInput
            },
            label = { Text(AppStrings.get(R.string.senha)) },
            placeholder = { Text("Mínimo de 8 caracteres") },
            leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = "") },
            isError = (password.isNotEmpty() || submitAttempted) && !passwordValid,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = if (requirePasswordConfirmation) ImeAction.Next else ImeAction.Done
            ),
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    Icon(
                        imageVector = if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = if (passwordVisible) {
                            AppStrings.get(R.string.ocultar_senha)
                        } else {
                            AppStrings.get(R.string.mostrar_senha)
                        }
                    )
                }
            },
            supportingText = {
                val hint = if (passwordValid) {
                    AppStrings.get(R.string.senha_pronta)
                } else {
                    AppStrings.get(R.string.use_pelo_menos_8_caracteres)
                }
                val hintColor = when {
                    // The hint turns green once the 8-character minimum is met, uses the error
                    // colour after typing or a submit, and stays neutral otherwise.
                    passwordValid -> LanroRaColors.likeGreen
                    password.isNotEmpty() || submitAttempted -> LanroRaColors.errorFg
                    else -> LanroRaColors.textHint
                }
                Text(hint, color = hintColor)
            },
            shape = LanroRaShape.card,
            colors = wizardFieldColors()
        )
        // This field exists only when the config requires it. That matches confirmPasswordValid
        // and the password field's IME action, which is Next only in this case.
        if (requirePasswordConfirmation) {
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = confirmPassword,
                onValueChange = { confirmInput ->
                    if (confirmInput.length <= 72) confirmPassword = confirmInput
                },
                label = { Text(AppStrings.get(R.string.confirmar_senha)) },
                placeholder = { Text("Repita a senha") },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = "",
                        tint = if (confirmPasswordError != null) LanroRaColors.errorFg else LanroRaColors.textHint
                    )
                },
                isError = confirmPasswordError != null,
                visualTransformation = if (confirmPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                trailingIcon = {
                    IconButton(onClick = { confirmPasswordVisible = !confirmPasswordVisible }) {
                        Icon(
                            imageVector = if (confirmPasswordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = if (confirmPasswordVisible) {
                                AppStrings.get(R.string.ocultar_senha)
                            } else {
                                AppStrings.get(R.string.mostrar_senha)
                            }
                        )
                    }
                },
                supportingText = {
                    when {
                        // Precedence: a validation error first, then a confirmation for a
                        // non-empty identical value, and otherwise a neutral reminder.
                        confirmPasswordError != null ->
                            Text(confirmPasswordError, color = LanroRaColors.errorFg, fontWeight = FontWeight.SemiBold)
                        confirmPassword.isNotEmpty() && confirmPassword == password ->
                            Text("Senhas conferem", color = LanroRaColors.likeGreen)
                        else ->
                            Text(
                                "Repita sua senha com atenção para evitar perder o acesso.",
                                color = LanroRaColors.textHint
                            )
                    }
                },
                shape = LanroRaShape.card,
                colors = wizardFieldColors()
            )
        }
        Spacer(Modifier.height(18.dp))
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = LanroRaShape.card,
            color = LanroRaColors.primary.copy(alpha = 0.07f),
            border = BorderStroke(1.dp, LanroRaColors.primary.copy(alpha = 0.18f))
        ) {
            Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.MarkEmailUnread, contentDescription = "", tint = LanroRaColors.primary)
                Spacer(Modifier.width(10.dp))
                // The notice text follows the emailVerificationEnabled flag from the collected
                // registration config.
                val notice = if (registrationConfig.emailVerificationEnabled) {
                    stringResource(R.string.apos_criar_a_conta_enviaremos_um_codigo)
                } else {
                    "Guarde bem sua senha. Você poderá confirmar seu e-mail depois nas configurações."
                }
                Text(
                    notice,
                    modifier = Modifier.weight(1f),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        Text(
            stringResource(R.string.foto_principal_obrigatoria),
            modifier = Modifier.fillMaxWidth(),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.body,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(10.dp))
        // Photo slot with a 3:4 ratio, 172 dp wide and so about 229 dp tall. After a failed submit
        // with no photo, its border thickens to 1.5 dp and turns the error colour.
        Box(
            modifier = Modifier
                .width(172.dp)
                .aspectRatio(0.75f)
                .clip(LanroRaShape.card)
                .background(LanroRaColors.inputSurface)
                .border(
                    width = if (submitAttempted && photoUri == null) 1.5.dp else 1.dp,
                    color = if (submitAttempted && photoUri == null) LanroRaColors.errorFg else LanroRaColors.divider,
                    shape = LanroRaShape.card
                )
                .pressionavel {
                    // Taps are ignored while busy, so the photo cannot change during account
                    // creation or upload.
                    if (!isBusy) showMediaStudio = true
                },
            contentAlignment = Alignment.Center
        ) {
            if (photoUri != null) {
                AsyncImage(
                    model = photoUri,
                    contentDescription = stringResource(R.string.previa_da_foto_principal),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The overlay covers the preview during both account creation and upload. Its
                // label shows the upload text whenever isPhotoUploading is true, and the account
                // text otherwise.
                if (isPhotoUploading || isRegistering) {
                    Box(
                        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.52f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.White,
                                strokeWidth = 2.5.dp
                            )
                            Spacer(Modifier.height(10.dp))
                            Text(
                                if (isPhotoUploading) "Verificando foto…" else "Criando conta…",
                                color = Color.White,
                                fontSize = LanroRaType.bodySm,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            } else {
                Column(
                    modifier = Modifier.padding(horizontal = 14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        Icons.Filled.PhotoCamera,
                        contentDescription = "",
                        modifier = Modifier.size(38.dp),
                        tint = LanroRaColors.primary
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.toque_para_tirar_ou_escolher_uma_foto),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.small,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Opens the same dialog as tapping the photo box and is disabled under the same busy
            // condition.
            OutlinedButton(
                onClick = { showMediaStudio = true },
                modifier = Modifier.weight(1f),
                enabled = !isBusy
            ) {
                Icon(Icons.Filled.PhotoCamera, contentDescription = "", modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
                Text(
                    if (photoUri == null) {
                        AppStrings.get(R.string.tirar_ou_escolher)
                    } else {
                        AppStrings.get(R.string.trocar_foto)
                    }
                )
            }
        }
        Text(
            stringResource(R.string.a_imagem_sera_verificada_antes_de_ficar),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            color = LanroRaColors.textHint,
            fontSize = LanroRaType.caption
        )
        // Single banner with fixed precedence: the AuthViewModel error, then the photo error, then
        // the last submit's validation message, then the live domain error. For example, a server
        // error and a local validation error at the same time show only the server text.
        val visibleError = error
            ?: photoError
            ?: localValidationError
            ?: if (emailSyntaxValid && !emailDomainAccepted) emailError else null
        if (visibleError != null) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LanroRaColors.errorBg, LanroRaShape.card)
                    .border(1.dp, LanroRaColors.errorFg.copy(alpha = 0.35f), LanroRaShape.card)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Filled.ErrorOutline,
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = LanroRaColors.errorFg
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    visibleError,
                    color = LanroRaColors.errorFg,
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.seus_dados_ficam_protegidos_e_sao_usados),
            modifier = Modifier.fillMaxWidth(),
            color = LanroRaColors.textHint,
            fontSize = LanroRaType.caption
        )
    }
}

/**
 * Ordered gate used by onPrimary and by the clearing effect. It returns the message for the first
 * failing rule, so name "A" with an empty email reports only the name problem. It returns null
 * only when every rule passes, including a chosen photo.
 */
private fun firstBlockingValidationError(
    nameValid: Boolean,
    emailSyntaxValid: Boolean,
    emailDomainAccepted: Boolean,
    emailDomain: String,
    passwordValid: Boolean,
    confirmPasswordValid: Boolean,
    photoUri: Uri?
): String? =
    when {
        !nameValid -> "Informe seu nome com pelo menos 2 caracteres."
        !emailSyntaxValid -> "Digite um e-mail válido (exemplo: seu.nome@gmail.com)."
        // Reached only with valid syntax, because the previous branch catches invalid addresses
        // first.
        !emailDomainAccepted ->
            "O domínio \"@" +
                emailDomain +
                "\" não é aceito para criar conta. Use Gmail, Outlook, Hotmail, iCloud, Yahoo, Proton, UOL ou BOL."
        !passwordValid -> "Crie uma senha com pelo menos 8 caracteres."
        !confirmPasswordValid -> "As senhas não coincidem. Digite exatamente a mesma senha nos dois campos."
        // The photo is checked last, so its message appears only once every text field is valid.
        photoUri == null -> "Escolha ou tire sua foto principal para continuar."
        else -> null
    }

/**
 * Shared colours for the form fields. The container stays inputSurface whether focused, unfocused
 * or disabled, and isError switches the border to errorFg.
 */
@Composable
private fun wizardFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = LanroRaColors.primary,
    unfocusedBorderColor = LanroRaColors.divider,
    errorBorderColor = LanroRaColors.errorFg,
    focusedContainerColor = LanroRaColors.inputSurface,
    unfocusedContainerColor = LanroRaColors.inputSurface,
    disabledContainerColor = LanroRaColors.inputSurface
)
