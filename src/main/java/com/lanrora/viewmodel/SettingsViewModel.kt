/*
 * Holds the state behind account settings. Each public method checks its input where needed,
 * launches a coroutine in viewModelScope that calls UserRepository or AuthRepository, and
 * publishes the outcome through read-only StateFlows over private MutableStateFlows. Most
 * operations report through the shared message flow, which the screen clears with clearMessage.
 * Passport, email, support, sessions and blocked users keep their own loading or error flows.
 * Liveness is a two-step sequence: startLivenessVerification stores a session and its verification
 * id, and completeLivenessVerification polls with that id.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.AppConfigResponse
import com.lanrora.data.model.BlockedUserEntry
import com.lanrora.data.model.DeviceSession
import com.lanrora.data.model.LifestyleRequest
import com.lanrora.data.model.LivenessCompletionResponse
import com.lanrora.data.model.LivenessSessionResponse
import com.lanrora.data.model.PassportPlace
import com.lanrora.data.model.SupportConversation
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.model.UserPrompt
import com.lanrora.data.repository.AuthRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.CoordsResult
import com.lanrora.util.LocationManager
import com.lanrora.util.Tutoriais
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the two repositories and a LocationManager. Every coroutine is launched in
 * viewModelScope, so each one is cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val locationManager: LocationManager
) : ViewModel() {

    /**
     * Busy flag shared by password change, support loading, liveness, location, username,
     * lifestyle, export and deletion. The liveness methods refuse to start while it is true, so
     * any of these operations in flight also blocks them.
     */
    private val _isLoading          = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean>       = _isLoading.asStateFlow()

    /**
     * One-shot feedback for success and error texts. A value stays until clearMessage sets null,
     * so a later write replaces an unread one.
     */
    private val _message            = MutableStateFlow<String?>(null)
    val message: StateFlow<String?>         = _message.asStateFlow()

    /**
     * Keeps the last successful JSON export; exportData also hands the same string to its
     * callback.
     */
    private val _exportedData       = MutableStateFlow<String?>(null)
    val exportedData: StateFlow<String?>    = _exportedData.asStateFlow()

    // ── Prompts ────────────────────────────────────────────────────────────────
    private val _prompts            = MutableStateFlow<List<UserPrompt>>(emptyList())
    val prompts: StateFlow<List<UserPrompt>> = _prompts.asStateFlow()
    /**
     * Set by startLivenessVerification. It is cleared as soon as polling starts, when an error is
     * reported, or when the attempt is reset.
     */
    private val _livenessSession     = MutableStateFlow<LivenessSessionResponse?>(null)
    val livenessSession: StateFlow<LivenessSessionResponse?> = _livenessSession.asStateFlow()
    private val _livenessResult      = MutableStateFlow<LivenessCompletionResponse?>(null)
    val livenessResult: StateFlow<LivenessCompletionResponse?> = _livenessResult.asStateFlow()
    /**
     * Copy of the session's verification id that outlives the cleared session, so
     * completeLivenessVerification can be called again while the result stays PROCESSING. It is
     * cleared only by a final result, a reset or a reported error.
     */
    private var pendingVerificationId: Long? = null
    /**
     * Non-null while an address waits for a code; the comment in startEmailVerification ties the
     * code dialog to this value.
     */
    private val _emailVerificationAddress = MutableStateFlow<String?>(null)
    val emailVerificationAddress: StateFlow<String?> = _emailVerificationAddress.asStateFlow()
    private val _emailVerificationMessage = MutableStateFlow<String?>(null)
    val emailVerificationMessage: StateFlow<String?> = _emailVerificationMessage.asStateFlow()
    private val _emailVerificationError = MutableStateFlow<String?>(null)
    val emailVerificationError: StateFlow<String?> = _emailVerificationError.asStateFlow()
    /**
     * Guards every email call and dismissEmailVerification, independently of the shared isLoading.
     */
    private val _isEmailVerificationLoading = MutableStateFlow(false)
    val isEmailVerificationLoading: StateFlow<Boolean> = _isEmailVerificationLoading.asStateFlow()
    /**
     * Starts as the default AppConfigResponse and falls back to it when loading fails, so
     * collectors always hold a value.
     */
    private val _appConfig = MutableStateFlow(AppConfigResponse())
    val appConfig: StateFlow<AppConfigResponse> = _appConfig.asStateFlow()
    /**
     * Replaced as a whole both by loadSupportConversation and by a successful sendSupportMessage.
     */
    private val _supportConversation = MutableStateFlow(SupportConversation())
    val supportConversation: StateFlow<SupportConversation> = _supportConversation.asStateFlow()
    private val _isSupportSending = MutableStateFlow(false)
    val isSupportSending: StateFlow<Boolean> = _isSupportSending.asStateFlow()
    private val _blockedUsers = MutableStateFlow<List<BlockedUserEntry>>(emptyList())
    val blockedUsers: StateFlow<List<BlockedUserEntry>> = _blockedUsers.asStateFlow()
    private val _isLoadingBlocked = MutableStateFlow(false)
    val isLoadingBlocked: StateFlow<Boolean> = _isLoadingBlocked.asStateFlow()
    private val _passportPlaces = MutableStateFlow<List<PassportPlace>>(emptyList())
    val passportPlaces: StateFlow<List<PassportPlace>> = _passportPlaces.asStateFlow()
    private val _isSearchingPassportPlaces = MutableStateFlow(false)
    val isSearchingPassportPlaces: StateFlow<Boolean> = _isSearchingPassportPlaces.asStateFlow()
    private val _passportPlacesError = MutableStateFlow<String?>(null)
    val passportPlacesError: StateFlow<String?> = _passportPlacesError.asStateFlow()
    private val _isSavingPassport = MutableStateFlow(false)
    val isSavingPassport: StateFlow<Boolean> = _isSavingPassport.asStateFlow()
    private val _passportSaveError = MutableStateFlow<String?>(null)
    val passportSaveError: StateFlow<String?> = _passportSaveError.asStateFlow()
    /**
     * The running place search. Each new query cancels it, so a slower earlier response cannot
     * overwrite newer results.
     */
    private var passportSearchJob: Job? = null

    // ── Aparelhos conectados (rastreio + revogacao remota) ───────────────
    private val _sessions = MutableStateFlow<List<DeviceSession>>(emptyList())
    val sessions: StateFlow<List<DeviceSession>> = _sessions.asStateFlow()

    private val _sessionsLoading = MutableStateFlow(false)
    val sessionsLoading: StateFlow<Boolean> = _sessionsLoading.asStateFlow()

    /**
     * Raises sessionsLoading around the call. On failure the previous list stays and the
     * throwable's message is shown.
     */
    fun loadSessions() {
        viewModelScope.launch {
            _sessionsLoading.value = true
            userRepository.listSessions()
                .onSuccess { _sessions.value = it }
                .onFailure { _message.value = it.message }
            _sessionsLoading.value = false
        }
    }

    /**
     * Does not touch sessionsLoading, so the list stays visible while the request runs.
     */
    fun revokeSession(deviceId: String) {
        viewModelScope.launch {
            userRepository.revokeSession(deviceId)
                .onSuccess {
                    // Removes the revoked device locally instead of reloading. For example, with
                    // sessions A, B and C, revoking B leaves A and C.
                    _sessions.value = _sessions.value.filter { s -> s.deviceId != deviceId }
                    _message.value = "Aparelho desconectado."
                }
                .onFailure { _message.value = it.message ?: "Não foi possível desconectar o aparelho." }
        }
    }

    /** Derruba os outros aparelhos e recarrega a lista. */
    fun revokeOtherSessions() {
        viewModelScope.launch {
            _sessionsLoading.value = true
            userRepository.revokeOtherSessions()
                .onSuccess { _message.value = "Os outros aparelhos foram desconectados." }
                .onFailure { _message.value = it.message ?: "Não foi possível desconectar os outros aparelhos." }
            // The flag is lowered before the reload, which raises it again. The reload runs after
            // both success and failure, so the list reflects whatever the server now holds.
            _sessionsLoading.value = false
            loadSessions()
        }
    }

    /** ID do aparelho atual. */
    fun currentDeviceId(): String = userRepository.currentDeviceId()

    /**
     * The checks run before any coroutine. A blank current password or a new one shorter than 8
     * characters (for example "abc1234", with 7) only sets the message and makes no call.
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        onSuccess: () -> Unit = {}
    ) {
        if (currentPassword.isBlank() || newPassword.length < 8) {
            _message.value = AppStrings.get(R.string.informe_a_senha_atual_e_uma_nova_senha_com)
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            userRepository.changePassword(currentPassword, newPassword)
                .onSuccess {
                    _message.value = AppStrings.get(R.string.senha_alterada_com_sucesso)
                    onSuccess()
                }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_alterar_senha)
                }
            _isLoading.value = false
        }
    }

    /**
     * Called by the screen after showing a message, so the same text is not shown again.
     */
    fun clearMessage() { _message.value = null }

    fun loadPrompts() {
        viewModelScope.launch {
            userRepository.getPrompts()
                .onSuccess { _prompts.value = it }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_carregar_prompts)
                }
        }
    }

    /**
     * Failures are silent: no message is set and the tutorial flags keep their state, because
     * Tutoriais.atualizarFlags runs only on success.
     */
    fun loadAppConfig() {
        viewModelScope.launch {
            userRepository.getAppConfig()
                .onSuccess {
                    _appConfig.value = it
                    // Atualiza as flags dos tutoriais conforme a configuração recebida.
                    Tutoriais.atualizarFlags(it.tutorials)
                }
                .onFailure { _appConfig.value = AppConfigResponse() }
        }
    }

    /**
     * Loading uses the shared isLoading, while sending uses isSupportSending.
     */
    fun loadSupportConversation() {
        viewModelScope.launch {
            _isLoading.value = true
            userRepository.getSupportConversation()
                .onSuccess { _supportConversation.value = it }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_carregar_suporte)
                }
            _isLoading.value = false
        }
    }

    /**
     * Uses its own loading flag, so the blocked list loads without touching the shared isLoading.
     */
    fun loadBlockedUsers() {
        viewModelScope.launch {
            _isLoadingBlocked.value = true
            userRepository.getBlockedUsers()
                .onSuccess { _blockedUsers.value = it }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_carregar_bloqueados)
                }
            _isLoadingBlocked.value = false
        }
    }

    /**
     * The query is trimmed and must keep at least 2 characters. For example, " a " trims to 1
     * character, which clears the results without a network call.
     */
    fun searchPassportPlaces(query: String) {
        passportSearchJob?.cancel()
        val clean = query.trim()
        if (clean.length < 2) {
            _passportPlaces.value = emptyList()
            _passportPlacesError.value = null
            // Needed because a cancelled search job may never reach its own reset of this flag.
            _isSearchingPassportPlaces.value = false
            return
        }

        passportSearchJob = viewModelScope.launch {
            _isSearchingPassportPlaces.value = true
            _passportPlacesError.value = null
            userRepository.searchPassportPlaces(clean)
                .onSuccess { _passportPlaces.value = it }
                .onFailure { error ->
                    _passportPlaces.value = emptyList()
                    // The list is emptied on failure, so stale places are not shown next to the
                    // error.
                    _passportPlacesError.value = AppErrors.message(error, R.string.nao_foi_possivel_buscar_este_local)
                }
            _isSearchingPassportPlaces.value = false
        }
    }

    /**
     * The result goes to the callback rather than a flow. On failure the callback gets null, and
     * the error goes to passportPlacesError, not to message.
     */
    fun reversePassportPlace(lat: Double, lng: Double, onResult: (PassportPlace?) -> Unit) {
        viewModelScope.launch {
            userRepository.reversePassportPlace(lat, lng)
                .onSuccess { onResult(it) }
                .onFailure { error ->
                    _passportPlacesError.value = AppErrors.message(error, R.string.nao_foi_possivel_identificar_este_local)
                    onResult(null)
                }
        }
    }

    /**
     * Travel mode off. LanroRaApi has no call that clears the passport location; what it offers is
     * PUT users/me/location, so the device's own position ([place], read while the device's location
     * is [enabled]) is sent back and becomes the profile's location again. [onDone] runs on success.
     */
    fun disablePassport(place: CoordsResult?, enabled: Boolean, onDone: () -> Unit = {}) {
        // Both the enabled flag and a position are required. If either is missing, only the
        // passport error is set and nothing is sent.
        if (!enabled || place == null) {
            _passportSaveError.value = AppStrings.get(R.string.ative_a_localizacao_para_desativar_o_modo_viagem)
            return
        }
        viewModelScope.launch {
            _isSavingPassport.value = true
            _passportSaveError.value = null
            userRepository.updateLocation(place.lat, place.lng)
                .onSuccess {
                    _message.value = AppStrings.get(R.string.modo_viagem_desativado)
                    onDone()
                }
                .onFailure { _passportSaveError.value = AppErrors.message(it, R.string.erro_ao_atualizar_localizacao) }
            _isSavingPassport.value = false
        }
    }

    /**
     * After success the entry is dropped locally by userId, so the list updates without another
     * load.
     */
    fun unblockUser(userId: Long) {
        viewModelScope.launch {
            userRepository.unblockUser(userId)
                .onSuccess {
                    _blockedUsers.value = _blockedUsers.value.filterNot { it.userId == userId }
                    _message.value = AppStrings.get(R.string.usuario_desbloqueado)
                }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_desbloquear_usuario)
                }
        }
    }

    /**
     * Whitespace-only input is ignored and the trimmed text is sent. On success the conversation
     * returned by the server replaces the local one.
     */
    fun sendSupportMessage(message: String) {
        val clean = message.trim()
        if (clean.isBlank()) return
        viewModelScope.launch {
            _isSupportSending.value = true
            userRepository.sendSupportMessage(clean)
                .onSuccess { _supportConversation.value = it }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_enviar_mensagem)
                }
            _isSupportSending.value = false
        }
    }

    /**
     * Clears any previous result, session and id before asking for a new session. On success the
     * session is published and its verificationId is kept for completeLivenessVerification.
     */
    fun startLivenessVerification() {
        // viewModelScope runs on the main immediate dispatcher, so when this is called from the
        // main thread the flag is raised before launch returns, and a second quick call sees it.
        if (_isLoading.value) return
        viewModelScope.launch {
            _isLoading.value = true
            _livenessResult.value = null
            _livenessSession.value = null
            pendingVerificationId = null
            _message.value = AppStrings.get(R.string.preparando_a_prova_de_vida_segura)
            userRepository.startLivenessVerification()
                .onSuccess {
                    _livenessSession.value = it
                    pendingVerificationId = it.verificationId
                    _message.value = null
                }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.nao_foi_possivel_iniciar_a_prova_de_vida)
                }
            _isLoading.value = false
        }
    }

    /**
     * Full reset for a new attempt, including the last result, unlike reportLivenessError.
     */
    fun resetLivenessAttempt() {
        _livenessSession.value = null
        _livenessResult.value = null
        pendingVerificationId = null
        _message.value = null
    }

    /**
     * Drops the session and id but keeps the last result. A null or blank message falls back to
     * the default interruption text.
     */
    fun reportLivenessError(message: String?) {
        _livenessSession.value = null
        pendingVerificationId = null
        _message.value = message?.takeIf { it.isNotBlank() }
            ?: AppStrings.get(R.string.a_prova_de_vida_foi_interrompida_inicie_uma_nova)
    }

    /**
     * Needs a verification id, taken from pendingVerificationId or else from the current session.
     * With neither, or while isLoading is set, it returns without doing anything.
     */
    fun completeLivenessVerification(onVerified: () -> Unit = {}) {
        if (_isLoading.value) return
        val verificationId = pendingVerificationId
            ?: _livenessSession.value?.verificationId
            ?: return
        viewModelScope.launch {
            _isLoading.value = true
            // The session is cleared up front, so collectors no longer see an active session while
            // the result is polled.
            _livenessSession.value = null
            _livenessResult.value = null
            _message.value = AppStrings.get(R.string.prova_de_vida_recebida_comparando_seu_rosto_com_todas)
            // completed holds a final reply, lastPending the latest PROCESSING reply and lastError
            // a failure text. The checks after the loop choose among them.
            var completed: LivenessCompletionResponse? = null
            var lastPending: LivenessCompletionResponse? = null
            var lastError: String? = null
            // Consulta o resultado até sair de PROCESSING, falhar ou esgotar as tentativas.
            run loop@{
                // repeat, run and Result.onSuccess/onFailure are inline, so delay can be called
                // inside them and return@loop leaves the whole repeat. With 6 attempts 2000 ms
                // apart, a reply that stays PROCESSING costs up to 5 waits, about 10 seconds plus
                // call time.
                repeat(LIVENESS_RESULT_ATTEMPTS) { attempt ->
                    userRepository.completeLivenessVerification(verificationId)
                        .onSuccess { result ->
                            if (result.status.equals("PROCESSING", ignoreCase = true)) {
                                lastPending = result
                                _message.value = AppStrings.get(R.string.a_aws_ainda_esta_processando_aguarde_mais_um_instante)
                                // There is no wait after the last attempt, because no call follows
                                // it.
                                if (attempt < LIVENESS_RESULT_ATTEMPTS - 1) {
                                    delay(LIVENESS_RESULT_RETRY_MS)
                                }
                            } else {
                                completed = result
                                // Any status other than PROCESSING, compared ignoring case, counts
                                // as final, whether verified or not.
                                return@loop
                            }
                        }
                        .onFailure { error ->
                            lastError = error.message ?: AppStrings.get(R.string.nao_foi_possivel_consultar_o_resultado_da_verificacao)
                            // A failed call stops polling at once instead of retrying.
                            return@loop
                        }
                }
            }
            // Copied into a local val because the captured var cannot be smart-cast.
            val result = completed
            if (result != null) {
                // Only a final result clears the id. Otherwise the id stays, so the user can poll
                // again.
                pendingVerificationId = null
                _livenessResult.value = result
                _message.value = result.message
                if (result.verified) onVerified()
            } else {
                // If no PROCESSING reply arrived, for example because the first call failed, a
                // PROCESSING result is built that carries the error text or the default retry
                // text.
                val pending = lastPending ?: LivenessCompletionResponse(
                    status = "PROCESSING",
                    message = lastError
                        ?: AppStrings.get(R.string.a_aws_ainda_esta_processando_toque_para_consultar_novamente),
                )
                _livenessResult.value = pending
                // A failure text wins over the pending reply's message, so a call that fails after
                // earlier PROCESSING replies still shows why polling stopped.
                _message.value = lastError ?: pending.message
            }
            _isLoading.value = false
        }
    }

    /**
     * Sends the chosen place and an optional city. An error goes both to the general message and
     * to passportSaveError.
     */
    fun updatePassportLocation(lat: Double, lng: Double, city: String?, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            _isSavingPassport.value = true
            _passportSaveError.value = null
            userRepository.updatePassportLocation(lat, lng, city)
                .onSuccess {
                    _message.value = AppStrings.get(R.string.localizacao_passport_atualizada)
                    onSuccess()
                }
                .onFailure { error ->
                    val errorMessage = AppErrors.message(error, R.string.erro_ao_atualizar_passport)
                    _message.value = errorMessage
                    _passportSaveError.value = errorMessage
                }
            _isSavingPassport.value = false
        }
    }

    /**
     * Asks the server to send a code to the current email. If the reply says the email is already
     * verified, the address is cleared and onAlreadyVerified runs. Otherwise the returned address
     * is stored until verifyCurrentEmail.
     */
    fun startEmailVerification(onAlreadyVerified: () -> Unit = {}) {
        if (_isEmailVerificationLoading.value) return
        viewModelScope.launch {
            _isEmailVerificationLoading.value = true
            _emailVerificationError.value = null
            authRepository.startCurrentEmailVerification()
                .onSuccess { response ->
                    _emailVerificationMessage.value = response.message
                    if (response.emailVerified) {
                        _emailVerificationAddress.value = null
                        _message.value = response.message
                        onAlreadyVerified()
                    } else {
                        _emailVerificationAddress.value = response.email
                    }
                }
                .onFailure { error ->
                    _emailVerificationError.value = AppErrors.message(error, R.string.nao_foi_possivel_enviar_o_codigo)
                    // The code dialog opens only once an address waits for a code; before that the
                    // error shows in the settings snackbar.
                    if (_emailVerificationAddress.value == null) _message.value = _emailVerificationError.value
                }
            _isEmailVerificationLoading.value = false
        }
    }

    /**
     * Same call with a no-op callback. If the email became verified in the meantime, the pending
     * address is cleared.
     */
    fun resendCurrentEmailVerification() = startEmailVerification(onAlreadyVerified = {})

    /**
     * The code must be exactly 6 characters and no email call may be in flight; otherwise nothing
     * happens. A successful reply without emailVerified only updates the message and keeps the
     * address pending.
     */
    fun verifyCurrentEmail(code: String, onVerified: () -> Unit = {}) {
        if (_isEmailVerificationLoading.value || code.length != 6) return
        viewModelScope.launch {
            _isEmailVerificationLoading.value = true
            _emailVerificationError.value = null
            authRepository.verifyCurrentEmail(code)
                .onSuccess { response ->
                    _emailVerificationMessage.value = response.message
                    if (response.emailVerified) {
                        _emailVerificationAddress.value = null
                        _message.value = response.message
                        onVerified()
                    }
                }
                .onFailure { error ->
                    _emailVerificationError.value = AppErrors.message(error, R.string.codigo_invalido_ou_expirado)
                }
            _isEmailVerificationLoading.value = false
        }
    }

    /**
     * Ignored while a request runs, so a reply arriving later cannot refill state that was just
     * cleared.
     */
    fun dismissEmailVerification() {
        if (_isEmailVerificationLoading.value) return
        _emailVerificationAddress.value = null
        _emailVerificationMessage.value = null
        _emailVerificationError.value = null
    }

    private companion object {
        /**
         * Polling limits for completeLivenessVerification: at most 6 calls, 2000 ms apart.
         */
        const val LIVENESS_RESULT_ATTEMPTS = 6
        const val LIVENESS_RESULT_RETRY_MS = 2_000L
    }

    /**
     * On success the list is reloaded from the server rather than patched, so the new prompt
     * appears as the server stores it.
     */
    fun createPrompt(promptText: String, answerText: String) {
        viewModelScope.launch {
            userRepository.createPrompt(promptText, answerText)
                .onSuccess {
                    _message.value = AppStrings.get(R.string.prompt_adicionado)
                    loadPrompts()
                }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_adicionar_prompt)
                }
        }
    }

    fun deletePrompt(promptId: Long) {
        viewModelScope.launch {
            userRepository.deletePrompt(promptId)
                .onSuccess {
                    _message.value = AppStrings.get(R.string.prompt_removido)
                    // Deletion patches the list locally by id instead of reloading.
                    _prompts.value = _prompts.value.filter { it.id != promptId }
                }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_remover_prompt)
                }
        }
    }

    /**
     * Uses the LocationManager passed in, not the injected one. A null position sets a message and
     * ends early, so the loading flag is lowered there as well, because the final reset is
     * skipped.
     */
    fun sendLocationToBackend(locationManager: LocationManager, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            val coords = locationManager.getCurrentLocation()
            if (coords == null) {
                _message.value = AppStrings.get(R.string.nao_foi_possivel_obter_localizacao)
                _isLoading.value = false
                return@launch
            }
            userRepository.updateLocation(coords.lat, coords.lng)
                .onSuccess {
                    _message.value = AppStrings.get(R.string.localizacao_atualizada)
                    onSuccess()
                }
                .onFailure { _message.value = "Erro: ${it.message}" }
            _isLoading.value = false
        }
    }

    fun updateUsername(
        username: String,
        onSuccess: () -> Unit = {}
    ) {
        // Normalises the input before checking. For example, " @John_Doe " becomes "john_doe",
        // which passes, while "@ab" becomes "ab", which fails the 3-character minimum.
        val clean = username.trim().removePrefix("@").lowercase()
        // 3-30 caracteres: letras minúsculas, números ou _.
        if (!clean.matches(Regex("^[a-z0-9_]{3,30}$"))) {
            _message.value = AppStrings.get(R.string.use_3_a_30_letras_numeros_ou_no)
            return
        }
        viewModelScope.launch {
            _isLoading.value = true
            // Only username is set; the other fields keep the defaults of UpdateProfileRequest.
            userRepository.updateProfile(
                UpdateProfileRequest(
                    username = clean
                )
            ).onSuccess {
                _message.value = AppStrings.get(R.string.atualizado_com_sucesso)
                onSuccess()
            }.onFailure { error ->
                _message.value = AppErrors.message(error, R.string.erro_ao_atualizar)
            }
            _isLoading.value = false
        }
    }

    /**
     * Sends the request as given, with no local checks.
     */
    fun updateLifestyle(request: LifestyleRequest, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            _isLoading.value = true
            userRepository.updateLifestyle(request)
                .onSuccess {
                    _message.value = AppStrings.get(R.string.estilo_de_vida_atualizado)
                    onSuccess()
                }
                .onFailure { error ->
                    _message.value = AppErrors.message(error, R.string.erro_ao_atualizar_estilo_de_vida)
                }
            _isLoading.value = false
        }
    }

    /**
     * On failure the message is the export-error string formatted with the throwable's message,
     * which may be null.
     */
    fun exportData(onSuccess: (String) -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            userRepository.exportData()
                .onSuccess { json ->
                    _exportedData.value = json
                    onSuccess(json)
                }
                .onFailure { error ->
                    _message.value = AppStrings.get(R.string.erro_ao_exportar, error.message)
                }
            _isLoading.value = false
        }
    }

    /**
     * onDeleted runs only after success. A failure leaves only an error message.
     */
    fun deleteAccount(onDeleted: () -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            userRepository.deleteAccount()
                .onSuccess { onDeleted() }
                .onFailure { error ->
                    _message.value = AppStrings.get(R.string.erro_ao_excluir, error.message)
                }
            _isLoading.value = false
        }
    }
}
