/*
 * Holds the screen state for a couple profile and its related lists as read-only StateFlows, each
 * backed by a mutable flow that only this class writes to directly or that same-module code can
 * reach. Most actions go through execute, which sets _loading, runs one repository call returning
 * a Result<CoupleProfileState>, replaces the whole state on success and shows a success text.
 * Messaging, commenting, reporting and media-permission actions use a separate _actionInFlight
 * flag with try/finally instead. Construction starts a load and a preference fetch, then reloads
 * with forceRefresh whenever the repository's revision flow emits again. The directory list is
 * cached for sixty seconds unless forced.
 */
package com.lanrora.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.CoupleLikesYouResponse
import com.lanrora.data.model.CoupleMediaPermissionRequest
import com.lanrora.data.model.CouplePreferenceRequest
import com.lanrora.data.model.CoupleProfileState
import com.lanrora.data.model.IndividualCouplePreference
import com.lanrora.data.model.IndividualCouplePreferenceRequest
import com.lanrora.data.model.ProfileDiscoveryCard
import com.lanrora.data.repository.CoupleProfileRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Several backing flows are internal rather than private, so other code in the same module can
 * write to them directly.
 */
@HiltViewModel
class CoupleProfileViewModel @Inject constructor(
    internal val repository: CoupleProfileRepository
) : ViewModel() {
    /**
     * Stays null until the first successful load. After that it is only replaced as a whole, by
     * execute or uploadVideo, and never merged.
     */
    internal val _state = MutableStateFlow<CoupleProfileState?>(null)
    val state: StateFlow<CoupleProfileState?> = _state.asStateFlow()
    /**
     * This is the one busy flag shared by execute, updateIndividualPreference and uploadVideo.
     * While it is true, any of them called again returns at once, so a second tap is dropped, not
     * queued.
     */
    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    internal val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    internal val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _individualPreference = MutableStateFlow<IndividualCouplePreference?>(null)
    val individualPreference: StateFlow<IndividualCouplePreference?> =
        _individualPreference.asStateFlow()
    private val _likesYou = MutableStateFlow<CoupleLikesYouResponse?>(null)
    val likesYou: StateFlow<CoupleLikesYouResponse?> = _likesYou.asStateFlow()
    /**
     * This guard is independent of _loading, so a message, comment, report or permission action
     * can run while an execute call is still pending.
     */
    private val _actionInFlight = MutableStateFlow(false)
    val actionInFlight: StateFlow<Boolean> = _actionInFlight.asStateFlow()
    private val _permissionRequests = MutableStateFlow<List<CoupleMediaPermissionRequest>>(emptyList())
    val permissionRequests: StateFlow<List<CoupleMediaPermissionRequest>> =
        _permissionRequests.asStateFlow()
    private val _directory = MutableStateFlow<List<ProfileDiscoveryCard>>(emptyList())
    val directory: StateFlow<List<ProfileDiscoveryCard>> =
        _directory.asStateFlow()
    /**
     * Holds null when no upload is running, 0 right after one starts, and then whatever values the
     * repository reports through the progress callback.
     */
    internal val _videoProgress = MutableStateFlow<Int?>(null)
    val videoProgress: StateFlow<Int?> = _videoProgress.asStateFlow()
    /**
     * Epoch milliseconds of the last successful directory fetch. Holding 0 never suppresses a load
     * by itself, because loadDirectory also requires a non-empty list.
     */
    private var lastDirectoryLoadedAtMs = 0L

    init {
        load()
        loadIndividualPreference()
        // This collection stays active for the ViewModel's whole life, since it is launched in
        // viewModelScope.
        viewModelScope.launch {
            // Reload on repository changes, ignoring the first emission.
            var receivedFirst = false
            repository.revision.collect {
                // The first value collected is skipped, because load() was just called above and a
                // second request would repeat it.
                if (!receivedFirst) {
                    receivedFirst = true
                    return@collect
                }
                // This reload runs through execute, so if a load or action holds _loading when a
                // revision arrives, the refresh is silently dropped.
                load(forceRefresh = true)
            }
        }
    }

    /**
     * Feedback flows keep their last value until cleared. StateFlow also does not re-emit a value
     * equal to the current one, so an uncleared message set to the same text again would not reach
     * collectors.
     */
    fun clearFeedback() {
        _error.value = null
        _message.value = null
    }

    fun loadIndividualPreference() {
        viewModelScope.launch {
            // A failure is ignored, and the previous preference, or null, stays in place.
            repository.getIndividualPreferences().onSuccess {
                _individualPreference.value = it
            }
        }
    }

    fun updateIndividualPreference(preference: IndividualCouplePreferenceRequest) {
        if (_loading.value) return
        viewModelScope.launch {
            _loading.value = true
            repository.updateIndividualPreferences(preference)
                .onSuccess {
                    _individualPreference.value = it
                    // The text is chosen from the enabled value the server returned, not from the
                    // request, so the message matches the saved state.
                    _message.value = if (it.enabled) {
                        AppStrings.get(R.string.duplas_podem_aparecer_no_seu_swipe)
                    } else {
                        AppStrings.get(R.string.duplas_nao_aparecerao_no_seu_swipe)
                    }
                }
                .onFailure {
                    _error.value = AppErrors.message(
                        it,
                        R.string.nao_foi_possivel_atualizar
                    )
                }
            _loading.value = false
        }
    }


    fun loadPermissionRequests(coupleProfileId: Long) {
        viewModelScope.launch {
            // On failure, the existing list is left unchanged and no error is shown.
            repository.mediaPermissionRequests(coupleProfileId)
                .onSuccess { _permissionRequests.value = it }
        }
    }

    fun loadDirectory(force: Boolean = false) {
        val now = System.currentTimeMillis()
        // Suppose the last load was at 10_000 with a non-empty list. A call at 50_000 gives 40_000
        // < 60_000 and returns, while a call at 75_000 gives 65_000 and reloads. An empty list
        // always reloads, and overlapping calls are not guarded.
        if (!force && _directory.value.isNotEmpty() && now - lastDirectoryLoadedAtMs < 60_000L) return
        viewModelScope.launch {
            repository.directory()
                .onSuccess {
                    _directory.value = it
                    // The timestamp is taken after the response arrives, so the sixty-second
                    // window is counted from arrival, not from the request.
                    lastDirectoryLoadedAtMs = System.currentTimeMillis()
                }
        }
    }

    fun loadLikesYou(coupleProfileId: Long) {
        viewModelScope.launch {
            // Failures are ignored, and the previous likes data stays in place.
            repository.getCoupleLikesYou(coupleProfileId).onSuccess { _likesYou.value = it }
        }
    }

    fun load(forceRefresh: Boolean = false) {
        // Passing a null success makes execute leave _message alone, so a pending success text
        // from an earlier action survives the reload, although _error is still cleared.
        execute(null) { repository.getState(forceRefresh) }
    }

    fun create(
        displayName: String,
        partnerUsername: String,
        bondType: String
    ) {
        execute(
            success = AppStrings.get(R.string.convite_enviado_o_dois_a_dois_so_e_ativado)
        ) {
            repository.create(displayName, partnerUsername, bondType)
        }
    }

    /**
     * photoType defaults to "JOINT" and is passed to the repository unchanged.
     */
    fun uploadPhoto(
        coupleProfileId: Long,
        uri: Uri,
        photoType: String = "JOINT"
    ) {
        execute(success = AppStrings.get(R.string.foto_enviada_para_analise)) {
            repository.uploadPhoto(coupleProfileId, uri, photoType)
        }
    }

    fun uploadVideo(coupleProfileId: Long, uri: Uri) {
        // This does not use execute, because it must publish progress. It shares the _loading
        // guard but never clears or sets _message.
        if (_loading.value) return
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            _videoProgress.value = 0
            // The callback writes each reported value straight into _videoProgress. On success,
            // the returned state replaces _state just as execute would.
            repository.uploadVideo(coupleProfileId, uri) { progress -> _videoProgress.value = progress }
                .onSuccess { _state.value = it }
                .onFailure { _error.value = AppErrors.message(it) }
            // Progress is reset after either outcome, so the UI can treat null as "no upload
            // running".
            _videoProgress.value = null
            _loading.value = false
        }
    }

    fun decidePermission(coupleProfileId: Long, permissionId: Long, approve: Boolean) {
        if (_actionInFlight.value) return
        viewModelScope.launch {
            _actionInFlight.value = true
            try {
                // "APPROVED" and "DENIED" get specific texts. Any other status string, including
                // unknown ones, gets the waiting-for-the-other-person text.
                repository.decideMediaPermission(coupleProfileId, permissionId, approve)
                    .onSuccess { status ->
                        _message.value = when (status) {
                            "APPROVED" -> AppStrings.get(R.string.liberado_as_duas_pessoas_aceitaram)
                            "DENIED" -> AppStrings.get(R.string.pedido_recusado)
                            else -> AppStrings.get(
                                R.string.sua_resposta_foi_registrada_falta_a_outra_pessoa
                            )
                        }
                        // This refresh runs in its own coroutine, so _actionInFlight can be
                        // cleared before the updated request list arrives.
                        loadPermissionRequests(coupleProfileId)
                    }
                    .onFailure { _error.value = AppErrors.message(it) }
            } finally {
                // The finally block clears the flag even if the call throws or the coroutine is
                // cancelled. Otherwise every later guarded action would be blocked.
                _actionInFlight.value = false
            }
        }
    }

    fun requestMediaPermission(coupleProfileId: Long) {
        if (_actionInFlight.value) return
        viewModelScope.launch {
            _actionInFlight.value = true
            try {
                // When the server returns a blank string, the default "request sent" text is used
                // instead.
                repository.requestMediaPermission(coupleProfileId)
                    .onSuccess { _message.value = it.ifBlank { AppStrings.get(R.string.pedido_enviado) } }
                    .onFailure { _error.value = AppErrors.message(it) }
            } finally {
                _actionInFlight.value = false
            }
        }
    }

    fun setMainPhoto(coupleProfileId: Long, photoId: Long) {
        execute(success = AppStrings.get(R.string.foto_principal_atualizada)) {
            repository.setMainPhoto(coupleProfileId, photoId)
        }
    }

    fun deletePhoto(coupleProfileId: Long, photoId: Long) {
        execute(success = AppStrings.get(R.string.foto_removida)) {
            repository.deletePhoto(coupleProfileId, photoId)
        }
    }

    fun sendMessageToCouple(coupleProfileId: Long, text: String) {
        if (_actionInFlight.value) return
        viewModelScope.launch {
            _actionInFlight.value = true
            try {
                // The text is sent exactly as given, with no local blank or length check.
                repository.sendMessageToCouple(coupleProfileId, text).onSuccess {
                    _message.value = AppStrings.get(R.string.mensagem_enviada_as_duas_pessoas)
                }.onFailure { _error.value = AppErrors.message(it) }
            } finally {
                _actionInFlight.value = false
            }
        }
    }

    fun commentCouplePhoto(coupleProfileId: Long, photoKey: String, text: String) {
        if (_actionInFlight.value) return
        viewModelScope.launch {
            _actionInFlight.value = true
            try {
                // The photo is identified by photoKey, a string, not by a numeric photo id like
                // setMainPhoto uses.
                repository.commentCouplePhoto(coupleProfileId, photoKey, text).onSuccess {
                    _message.value = AppStrings.get(R.string.comentario_enviado_as_duas_pessoas)
                }.onFailure { _error.value = AppErrors.message(it) }
            } finally {
                _actionInFlight.value = false
            }
        }
    }

    fun reportCouple(coupleProfileId: Long, reason: String, description: String? = null) {
        if (_actionInFlight.value) return
        viewModelScope.launch {
            _actionInFlight.value = true
            try {
                repository.report(coupleProfileId, reason, description).onSuccess {
                    // A blank server reply falls back to the default report-sent text.
                    _message.value = it.ifBlank { AppStrings.get(R.string.denuncia_enviada) }
                }.onFailure {
                    // This uses a report-specific fallback resource, unlike the other guarded
                    // actions, which pass only the throwable.
                    _error.value = AppErrors.message(
                        it,
                        R.string.nao_foi_possivel_enviar_a_denuncia
                    )
                }
            } finally {
                _actionInFlight.value = false
            }
        }
    }

    fun update(
        coupleProfileId: Long,
        displayName: String,
        bio: String?
    ) {
        execute(success = AppStrings.get(R.string.perfil_atualizado)) {
            repository.update(coupleProfileId, displayName, bio)
        }
    }

    fun updateVisibility(coupleProfileId: Long, likedOnly: Boolean) {
        // The success text is chosen before the request runs, but it is only shown if the request
        // succeeds.
        execute(
            success = if (likedOnly) {
                AppStrings.get(R.string.agora_voces_aparecem_apenas_para_quem_curtirem)
            } else {
                AppStrings.get(R.string.agora_voces_aparecem_para_quem_busca_duplas)
            }
        ) {
            // The Boolean maps to the strings the repository expects: true becomes "LIKED_ONLY"
            // and false becomes "PUBLIC".
            repository.updateVisibility(
                coupleProfileId,
                if (likedOnly) {
                    "LIKED_ONLY"
                } else {
                    "PUBLIC"
                }
            )
        }
    }

    fun updateRequireBothVotes(coupleProfileId: Long, value: Boolean) {
        execute(
            success = if (value) {
                AppStrings.get(R.string.agora_as_duas_pessoas_precisam_curtir)
            } else {
                AppStrings.get(R.string.curtidas_passam_a_valer_sem_esperar_a_outra_pessoa)
            }
        ) {
            // The flag is passed through unchanged. The message only reflects which way it was
            // set.
            repository.updateRequireBothVotes(coupleProfileId, value)
        }
    }

    fun proposePreferences(
        coupleProfileId: Long,
        preferences: CouplePreferenceRequest
    ) {
        execute(
            success = AppStrings.get(R.string.alteracao_enviada_a_outra_pessoa_precisa_aprovar)
        ) {
            // On success, the returned state replaces _state even though the change still awaits
            // the other person.
            repository.proposePreferences(coupleProfileId, preferences)
        }
    }

    fun approvePreferences(proposalId: Long) {
        execute(success = AppStrings.get(R.string.preferencias_aprovadas_para_os_dois)) {
            // Proposals are addressed by proposalId alone, with no couple profile id.
            repository.approvePreferences(proposalId)
        }
    }

    fun rejectPreferences(proposalId: Long) {
        execute(success = AppStrings.get(R.string.alteracao_recusada)) {
            repository.rejectPreferences(proposalId)
        }
    }

    fun pause(coupleProfileId: Long) {
        execute(success = AppStrings.get(R.string.perfil_pausado_e_removido_da_descoberta)) {
            repository.pause(coupleProfileId)
        }
    }

    fun resume(coupleProfileId: Long) {
        execute(success = AppStrings.get(R.string.perfil_retomado)) {
            repository.resume(coupleProfileId)
        }
    }

    fun leave(coupleProfileId: Long) {
        execute(success = AppStrings.get(R.string.dois_a_dois_encerrado)) {
            repository.leave(coupleProfileId)
        }
    }

    fun accept(invitationId: Long) {
        execute(success = AppStrings.get(R.string.dois_a_dois_ativado)) {
            // Invitation actions take an invitation id, not a couple profile id.
            repository.accept(invitationId)
        }
    }

    fun decline(invitationId: Long) {
        execute(success = AppStrings.get(R.string.convite_recusado)) {
            repository.decline(invitationId)
        }
    }

    fun revoke(invitationId: Long) {
        execute(success = AppStrings.get(R.string.convite_cancelado)) {
            repository.revoke(invitationId)
        }
    }

    /**
     * This is the shared runner for state-changing actions. Each request must return the full new
     * CoupleProfileState, because a success replaces _state outright.
     */
    private fun execute(
        success: String?,
        request: suspend () -> Result<CoupleProfileState>
    ) {
        // The check happens before launching, so a call made while busy starts no coroutine at
        // all.
        if (_loading.value) return
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            // The old message is only cleared when a new success text will replace it, which keeps
            // load() from wiping feedback.
            if (success != null) _message.value = null
            request()
                .onSuccess {
                    _state.value = it
                    if (success != null) _message.value = success
                }
                .onFailure {
                    // A generic fallback resource is passed along with the throwable for turning
                    // it into display text.
                    _error.value = AppErrors.message(
                        it,
                        R.string.nao_foi_possivel_concluir_esta_acao
                    )
                }
            // This resets the busy flag after either outcome, which re-enables every
            // _loading-guarded action.
            _loading.value = false
        }
    }

}
