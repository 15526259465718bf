/*
 * Holds the sign-in state for the login, registration, email verification, password reset,
 * pending-deletion and Google screens, and exposes it as StateFlows plus a few Compose state
 * properties. Most actions launch a coroutine in viewModelScope that sets isLoading, clears error,
 * calls a repository returning a Kotlin Result, and then turns success into isAuthenticated or a
 * follow-up state and failure into an error message. The entry-point overloads chain into
 * checkAccountEntry through resolveEntry, so after authenticating the caller gets either null for
 * the main screen or the requirement to handle. verificationEmail and pendingDeletion carry state
 * between steps: verifyEmail and resendEmailVerification need verificationEmail set first, and
 * cancelAccountDeletion needs a prompt left by a failed login. logout and signOut end the session
 * and clear the chat, profile and couple caches before marking the user unauthenticated.
 */
package com.lanrora.viewmodel

import android.content.Context
import android.content.Intent
import android.util.Patterns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.RegistrationConfigResponse
import com.lanrora.data.repository.AccountPendingDeletionException
import com.lanrora.data.repository.AuthRepository
import com.lanrora.data.repository.CoupleProfileRepository
import com.lanrora.data.repository.EmailVerificationRequiredException
import com.lanrora.data.repository.UserRepository
import com.lanrora.ui.screen.auth.GoogleSignInOutcome
import com.lanrora.ui.screen.auth.clearGoogleCredentialState
import com.lanrora.ui.screen.auth.parseLegacyGoogleSignInResult
import com.lanrora.ui.screen.auth.prepareLegacyGoogleSignInIntent
import com.lanrora.ui.screen.auth.reportGoogleSignInIssue
import com.lanrora.ui.screen.auth.requestGoogleIdTokenViaCredentialManager
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.ChatLocalCache
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt supplies the dependencies. Every coroutine started here runs in viewModelScope, which is
 * cancelled when the view model is cleared.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val repository: AuthRepository,
    private val userRepository: UserRepository,
    private val sessionManager: SessionManager,
    private val chatLocalCache: ChatLocalCache,
    private val coupleProfileRepository: CoupleProfileRepository
) : ViewModel() {

    /**
     * Several actions set this true before their repository call and false after it, and the
     * screen reads it to show progress.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * The single user-visible message, where null means nothing to show. Most actions clear it
     * when they start, so a new attempt hides the old message.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _isAuthenticated = MutableStateFlow(false)
    val isAuthenticated: StateFlow<Boolean> = _isAuthenticated.asStateFlow()

    /**
     * Becomes true once the stored session has been read, even if that read throws. A screen can
     * wait on it before choosing between login and the main screen.
     */
    private val _authInitialized = MutableStateFlow(false)
    val authInitialized: StateFlow<Boolean> = _authInitialized.asStateFlow()

    /**
     * When this is non-null, a verification code is pending for that address. login,
     * loginWithGoogle and register set it when the server asks for verification, and verifyEmail
     * and resendEmailVerification return at once while it is null.
     */
    private val _verificationEmail = MutableStateFlow<String?>(null)
    val verificationEmail: StateFlow<String?> = _verificationEmail.asStateFlow()

    private val _verificationMessage = MutableStateFlow<String?>(null)
    val verificationMessage: StateFlow<String?> = _verificationMessage.asStateFlow()

    /**
     * Starts as the default RegistrationConfigResponse. Only a successful loadRegistrationConfig
     * replaces it.
     */
    private val _registrationConfig = MutableStateFlow(RegistrationConfigResponse())
    val registrationConfig: StateFlow<RegistrationConfigResponse> = _registrationConfig.asStateFlow()

    /**
     * Drives the requestPasswordReset flow on its own. It moves from Idle to Sending and then to
     * Sent or Error, and does not touch isLoading or error.
     */
    private val _forgotPasswordState = MutableStateFlow<ForgotPasswordState>(ForgotPasswordState.Idle)
    val forgotPasswordState: StateFlow<ForgotPasswordState> = _forgotPasswordState.asStateFlow()

    /**
     * Set only when login fails with AccountPendingDeletionException. Cleared by a new login, a
     * successful cancellation or a dismissal.
     */
    private val _pendingDeletion = MutableStateFlow<PendingDeletionPrompt?>(null)
    val pendingDeletion: StateFlow<PendingDeletionPrompt?> = _pendingDeletion.asStateFlow()

    /**
     * The typed password is kept so cancelAccountDeletion can send the credentials again without
     * asking the user. A null daysRemaining counts as 0, so 3 gives keepAccountAvailable true, and
     * 0 or null gives false.
     */
    data class PendingDeletionPrompt(
        val email: String,
        val password: String,
        val daysRemaining: Int?,
        val message: String
    ) {
        /** A conta ainda pode ser mantida enquanto restam dias ate a exclusao. */
        val keepAccountAvailable: Boolean get() = (daysRemaining ?: 0) > 0
    }

    init {
        viewModelScope.launch {
            try {
                // first() takes only the current logged-in value. Any exception reading it is
                // treated as logged out.
                _isAuthenticated.value = sessionManager.isLoggedIn.first()
            } catch (_: Exception) {
                _isAuthenticated.value = false
            } finally {
                _authInitialized.value = true
            }
        }

        // This collector runs for the whole scope. Setting authInitialized here as well means a
        // clear event that arrives before the first read still releases a screen waiting on it.
        viewModelScope.launch {
            // SessionManager avisa quando a sessao foi removida.
            sessionManager.sessionClearedEvents.collect {
                _isAuthenticated.value = false
                _authInitialized.value = true
            }
        }
    }

    /**
     * Clearing pendingDeletion first stops a prompt from an earlier attempt from staying on screen
     * after a retry.
     */
    fun login(email: String, password: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            _pendingDeletion.value = null
            val result = repository.login(email, password)
            result
                .onSuccess {
                    _isAuthenticated.value = true
                    onSuccess()
                }
                .onFailure { exception ->
                    when (exception) {
                        is EmailVerificationRequiredException -> {
                            // Needing verification is not reported as an error. onSuccess is not
                            // called, and the screen moves on by observing verificationEmail.
                            _verificationEmail.value = exception.email
                            _verificationMessage.value = AppStrings.get(R.string.enviamos_um_codigo_para_concluir_a_confirmacao)
                            _error.value = null
                        }
                        is AccountPendingDeletionException -> {
                            _pendingDeletion.value = PendingDeletionPrompt(
                                email = exception.email,
                                password = password,
                                daysRemaining = exception.daysRemaining,
                                message = exception.serverMessage
                            )
                            _error.value = null
                        }
                        else -> {
                            // Any other failure becomes a message and leaves isAuthenticated
                            // unchanged.
                            _error.value = AppErrors.message(exception)
                        }
                    }
                }
            _isLoading.value = false
        }
    }

    fun cancelAccountDeletion(onSuccess: () -> Unit) {
        // The prompt is read before launching, so if it is dismissed while the call runs, that
        // call still uses the captured credentials.
        val prompt = _pendingDeletion.value ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            val result = repository.cancelDeletion(prompt.email, prompt.password)
            result
                .onSuccess {
                    // The prompt is cleared only on success, so a failed cancellation can be
                    // retried from the same prompt.
                    _pendingDeletion.value = null
                    _isAuthenticated.value = true
                    onSuccess()
                }
                .onFailure { exception ->
                    _error.value = AppErrors.message(exception)
                }
            _isLoading.value = false
        }
    }

    fun dismissPendingDeletion() {
        _pendingDeletion.value = null
    }

    fun loadRegistrationConfig() {
        viewModelScope.launch {
            // A failure is ignored, and the config keeps its previous value.
            repository.getRegistrationConfig().onSuccess { config ->
                _registrationConfig.value = config
            }
        }
    }

    /**
     * Unlike login, this calls onFailure for every failure, including when verification is
     * required. It does not clear pendingDeletion. onSuccess receives isNewUser from the server
     * response.
     */
    fun loginWithGoogle(
        idToken: String,
        onSuccess: (isNewUser: Boolean) -> Unit,
        onFailure: () -> Unit = {}
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            val result = repository.loginWithGoogle(idToken)
            result
                .onSuccess { authResponse ->
                    _isAuthenticated.value = true
                    onSuccess(authResponse.isNewUser)
                }
                .onFailure { exception ->
                    if (exception is EmailVerificationRequiredException) {
                        _verificationEmail.value = exception.email
                        _verificationMessage.value = AppStrings.get(R.string.enviamos_um_codigo_para_concluir_a_confirmacao)
                        _error.value = null
                    } else {
                        _error.value = AppErrors.message(exception)
                    }
                    onFailure()
                }
            _isLoading.value = false
        }
    }

    fun register(email: String, password: String, name: String, onSuccess: (needsVerification: Boolean) -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            repository.register(email, password, name)
                .onSuccess {
                    // The name is saved on every successful registration, before the verification
                    // branch, so it is available to onboarding either way.
                    sessionManager.savePendingOnboardingName(name)
                    if (it.verificationRequired) {
                        _verificationEmail.value = it.email
                        _verificationMessage.value =
                            it.message ?: AppStrings.get(R.string.codigo_enviado_confira_tambem_a_caixa_de_spam)
                    } else {
                        _isAuthenticated.value = true
                        _verificationEmail.value = null
                        // Without verification the account is signed in at once, and any pending
                        // verification email is cleared.
                        _verificationMessage.value = it.message
                    }
                    onSuccess(it.verificationRequired)
                }
                .onFailure { _error.value = AppErrors.message(it) }
            _isLoading.value = false
        }
    }

    fun verifyEmail(code: String, onSuccess: () -> Unit) {
        val email = _verificationEmail.value ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // Clearing the message removes an earlier "code sent" notice while the check runs. On
            // failure the email stays set, so the user can retry or resend.
            _verificationMessage.value = null
            repository.verifyEmail(email, code)
                .onSuccess {
                    _isAuthenticated.value = true
                    _verificationEmail.value = null
                    _verificationMessage.value = null
                    onSuccess()
                }
                .onFailure { _error.value = AppErrors.message(it) }
            _isLoading.value = false
        }
    }

    fun resendEmailVerification() {
        val email = _verificationEmail.value ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            repository.resendEmailVerification(email)
                .onSuccess { _verificationMessage.value = AppStrings.get(R.string.novo_codigo_enviado_ele_expira_em_10_minutos) }
                .onFailure { _error.value = AppErrors.message(it) }
            _isLoading.value = false
        }
    }

    fun clearEmailVerification() {
        _verificationEmail.value = null
        _verificationMessage.value = null
    }

    /** Pede ao backend a redefinicao de senha para o e-mail informado. */
    fun requestPasswordReset(email: String) {
        val cleanEmail = email.trim().lowercase()
        if (!Patterns.EMAIL_ADDRESS.matcher(cleanEmail).matches()) {
            // An invalid address fails at once, without launching a coroutine or calling the
            // repository.
            _forgotPasswordState.value = ForgotPasswordState.Error("Digite um e-mail válido.")
            return
        }

        viewModelScope.launch {
            _forgotPasswordState.value = ForgotPasswordState.Sending
            repository.forgotPassword(cleanEmail)
                .onSuccess { message ->
                    _forgotPasswordState.value = ForgotPasswordState.Sent(message)
                }
                .onFailure { exception ->
                    _forgotPasswordState.value = ForgotPasswordState.Error(
                        AppErrors.message(exception, R.string.erro_ao_alterar_senha)
                    )
                }
        }
    }

    fun resetForgotPasswordState() {
        _forgotPasswordState.value = ForgotPasswordState.Idle
    }

    fun finalizeRegistration(name: String, lat: Double?, lng: Double?) {
        viewModelScope.launch {
            // The name is saved before the location update, so a location failure cannot lose it.
            sessionManager.savePendingOnboardingName(name)
            // The location is sent only when both coordinates are present. A failure is only
            // logged and never shown to the user.
            if (lat != null && lng != null) {
                try {
                    userRepository.updateLocation(lat, lng)
                } catch (e: Exception) {
                    Timber.tag("AuthVM").w("finalizeRegistration: location update failed: ${e.message}")
                }
            }
        }
    }

    /** Consulta o status de onboarding do perfil que esta entrando. */
    fun checkAccountEntry(onResult: (AccountEntryRequirement) -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                // onResult is called in both branches of the Result, so the caller gets an answer
                // even when the status cannot be read: UNAVAILABLE, plus an error message.
                userRepository.getOnboardingStatus()
                    .onSuccess { status ->
                        onResult(accountEntryRequirement(status))
                    }
                    .onFailure {
                        _error.value =
                            AppStrings.get(R.string.nao_foi_possivel_verificar_seu_perfil_confira_a_conexao)
                        onResult(AccountEntryRequirement.UNAVAILABLE)
                    }
            } finally {
                // The finally block resets isLoading even if the call throws instead of returning
                // a failed Result.
                _isLoading.value = false
            }
        }
    }

    fun logout(onLoggedOut: () -> Unit) {
        viewModelScope.launch {
            // Ending the session sends the graph back to login, which clears this view model and
            // cancels its scope: the caches are cleared all the same.
            withContext(NonCancellable) {
                // The server logout runs before the local caches are cleared. All four steps
                // finish before the state change and the callback below.
                repository.logout()
                chatLocalCache.clearAll()
                userRepository.invalidateMyProfileCache()
                // The couple state is the account's too: the next account must not see it.
                coupleProfileRepository.invalidateCache()
            }
            _isAuthenticated.value = false
            onLoggedOut()
        }
    }

    /**
     * The screen can set its own message, for example from local form validation, through the same
     * error flow.
     */
    fun setError(message: String?) { _error.value = message }

    fun updateLocation(lat: Double, lng: Double) {
        viewModelScope.launch {
            // This is fire-and-forget: a failure is only logged. syncLocation below is the variant
            // that lets the caller await the Result.
            userRepository.updateLocation(lat, lng)
                .onFailure { Timber.tag("AuthVM").w("updateLocation failed: ${it.message}") }
        }
    }

    /**
     * This suspends in the caller's coroutine, logs a failure and returns the same Result
     * unchanged.
     */
    suspend fun syncLocation(lat: Double, lng: Double): Result<Unit> {
        return userRepository.updateLocation(lat, lng)
            .onFailure { Timber.tag("AuthVM").w("syncLocation failed: ${it.message}") }
    }

    // Estado dos dialogos de recuperacao de senha, lido direto pela tela.
    data class PasswordResetRequest(val requestId: Long, val email: String)

    /**
     * This is a second read-only view of _pendingDeletion, so it always shows the same prompt as
     * pendingDeletion.
     */
    val pendingDeletionPrompt: StateFlow<PendingDeletionPrompt?> = _pendingDeletion.asStateFlow()

    /**
     * These are Compose state properties, so composables reading them recompose when they change.
     * Only showForgotPasswordDialog can be set from outside, and the others change only through
     * the methods below.
     */
    var showForgotPasswordDialog by mutableStateOf(false)
    var forgotPasswordSuccess by mutableStateOf(false)
        private set
    var showPasswordResetTokenDialog by mutableStateOf(false)
        private set
    var pendingPasswordResetRequest by mutableStateOf<PasswordResetRequest?>(null)
        private set

    fun clearError() { _error.value = null }

    fun dismissPendingDeletionPrompt() = dismissPendingDeletion()

    fun clearPendingDeletion() = dismissPendingDeletion()

    /**
     * Uses the same trim and lowercase step as requestPasswordReset, so both paths accept the same
     * addresses.
     */
    fun isValidEmail(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email.trim().lowercase()).matches()

    /**
     * Unlike requestPasswordReset, an invalid address returns silently. Progress and failure go
     * through isLoading and error, not forgotPasswordState.
     */
    fun forgotPassword(email: String) {
        val cleanEmail = email.trim().lowercase()
        if (!isValidEmail(cleanEmail)) return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            repository.forgotPassword(cleanEmail)
                .onSuccess {
                    forgotPasswordSuccess = true
                    // Using the timestamp as requestId makes each successful request distinct. A
                    // screen keyed on this value reacts again even when the same email is sent
                    // twice.
                    pendingPasswordResetRequest = PasswordResetRequest(System.currentTimeMillis(), cleanEmail)
                }
                .onFailure { _error.value = AppErrors.message(it, R.string.erro_ao_alterar_senha) }
            _isLoading.value = false
        }
    }

    /**
     * The screen calls this once it has handled the request, so the same request is not handled
     * twice.
     */
    fun consumePendingPasswordResetRequest() { pendingPasswordResetRequest = null }

    fun dismissForgotPasswordDialog() {
        showForgotPasswordDialog = false
        forgotPasswordSuccess = false
    }

    /**
     * Closing the first dialog before opening the token form keeps only one of the two dialogs
     * shown.
     */
    fun showPasswordResetTokenForm() {
        showForgotPasswordDialog = false
        showPasswordResetTokenDialog = true
    }

    fun dismissPasswordResetTokenForm() {
        showPasswordResetTokenDialog = false
        forgotPasswordSuccess = false
    }

    /** Redefine a senha com o codigo (ou o link) recebido por e-mail. */
    fun resetPasswordWithToken(tokenOrUrl: String, newPassword: String, confirmPassword: String) {
        // Mismatched passwords stop here, before the token is parsed or the server is called.
        if (newPassword != confirmPassword) {
            _error.value = AppStrings.get(R.string.senhas_nao_conferem)
            return
        }
        // O link do e-mail traz o codigo no parametro "token"; um codigo colado vai como esta.
        val token = tokenOrUrl.trim().let { raw ->
            Regex("[?&]token=([^&#]+)").find(raw)?.groupValues?.get(1) ?: raw
        }
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            repository.resetPassword(token, newPassword)
                .onSuccess { dismissPasswordResetTokenForm() }
                .onFailure { _error.value = AppErrors.message(it, R.string.erro_ao_alterar_senha) }
            _isLoading.value = false
        }
    }

    /**
     * Resets the feedback of both password-reset flows, the Compose flag and the StateFlow, along
     * with any error.
     */
    fun clearPasswordResetFeedback() {
        forgotPasswordSuccess = false
        _forgotPasswordState.value = ForgotPasswordState.Idle
        _error.value = null
    }

    /** Depois de autenticar: null quando a conta segue para a tela principal. */
    private fun resolveEntry(onResult: (AccountEntryRequirement?) -> Unit) {
        // checkAccountEntry starts its own coroutine and loading cycle. MAIN becomes null, and
        // every other requirement, including UNAVAILABLE, is passed through.
        checkAccountEntry { requirement ->
            onResult(if (requirement == AccountEntryRequirement.MAIN) null else requirement)
        }
    }

    /**
     * Kotlin picks this overload by the lambda's shape: onResult takes a parameter, while the
     * named onSuccess is a () -> Unit. On success the entry requirement is then resolved.
     */
    fun login(email: String, password: String, onResult: (AccountEntryRequirement?) -> Unit) =
        login(email, password, onSuccess = { resolveEntry(onResult) })

    fun cancelPendingDeletion(onResult: (AccountEntryRequirement?) -> Unit) =
        cancelAccountDeletion { resolveEntry(onResult) }

    fun confirmEmailVerification(code: String, onResult: (AccountEntryRequirement?) -> Unit) =
        verifyEmail(code) { resolveEntry(onResult) }

    /** Entra com Google pelo CredentialManager; cai no fluxo legado (intent) quando preciso. */
    suspend fun signInWithGoogle(
        context: Context,
        googleClientId: String,
        forceAccountPicker: Boolean,
        onResult: (AccountEntryRequirement?) -> Unit,
        launchLegacyIntent: (Intent) -> Unit,
        onFailure: () -> Unit
    ) {
        if (forceAccountPicker) clearGoogleCredentialState(context)
        // The real client id is passed on, so a NeedsLegacyFallback outcome can build the legacy
        // intent.
        handleGoogleOutcome(context, googleClientId, requestGoogleIdTokenViaCredentialManager(context, googleClientId), onResult, launchLegacyIntent, onFailure)
    }

    fun completeGoogleSignIn(context: Context, data: Intent?, onResult: (AccountEntryRequirement?) -> Unit) {
        viewModelScope.launch {
            // The empty client id makes isBlank true in handleGoogleOutcome, so a further fallback
            // ends in onFailure, not another intent. The generic message is set only when no
            // verification is pending, so a verification-required result is not shown as an error.
            handleGoogleOutcome(context, "", parseLegacyGoogleSignInResult(data), onResult, {}, {
                if (_verificationEmail.value == null) {
                    _error.value = AppStrings.get(R.string.nao_foi_possivel_entrar_com_google_tente_novamente)
                }
            })
        }
    }

    private suspend fun handleGoogleOutcome(
        context: Context,
        googleClientId: String,
        outcome: GoogleSignInOutcome,
        onResult: (AccountEntryRequirement?) -> Unit,
        launchLegacyIntent: (Intent) -> Unit,
        onFailure: () -> Unit
    ) {
        // In the Token case, loginWithGoogle launches its own coroutine, so this function returns
        // before the sign-in finishes. The other outcomes call onFailure, or start the legacy
        // intent, directly.
        when (outcome) {
            is GoogleSignInOutcome.Token ->
                loginWithGoogle(outcome.idToken, onSuccess = { resolveEntry(onResult) }, onFailure = onFailure)
            is GoogleSignInOutcome.NeedsLegacyFallback -> {
                reportGoogleSignInIssue(context, "legacy", outcome.reason)
                // The legacy intent needs a client id, so a blank one ends the attempt through
                // onFailure.
                if (googleClientId.isBlank()) onFailure()
                else launchLegacyIntent(prepareLegacyGoogleSignInIntent(context, googleClientId))
            }
            is GoogleSignInOutcome.Failed -> {
                reportGoogleSignInIssue(context, "credential-manager", outcome.detail ?: outcome.message)
                onFailure()
            }
            GoogleSignInOutcome.Cancelled -> onFailure()
        }
    }

    /** Sai da sessao e limpa a credencial do Google guardada no aparelho. */
    suspend fun signOut(context: Context) {
        // Does the same cleanup as logout and also clears the stored Google credential. It runs in
        // the caller's coroutine without NonCancellable and calls no callback, so the caller
        // continues once it returns.
        clearGoogleCredentialState(context)
        repository.logout()
        chatLocalCache.clearAll()
        userRepository.invalidateMyProfileCache()
        coupleProfileRepository.invalidateCache()
        _isAuthenticated.value = false
    }
}
