/*
 * Holds the state behind a profile screen: either the signed-in user's own profile or another
 * user's public profile, plus actions to follow, like, report, block, send a direct message and
 * request a locked photo. Each action launches a coroutine in viewModelScope, calls UserRepository
 * or MatchRepository and publishes the outcome through read-only StateFlows backed by private
 * MutableStateFlows. loadProfile has to run first, because loadRelationshipState,
 * requestLockedPhoto and toggleFollow read the loaded profile and return early without it. UI
 * messages stay in reportResult and profileActionMessage until the matching clear method sets them
 * back to null.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    val isPremium = sessionManager.premiumActive

    private val _profile = MutableStateFlow<UserProfile?>(null)
    val profile: StateFlow<UserProfile?> = _profile.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isMyProfile = MutableStateFlow(false)
    val isMyProfile: StateFlow<Boolean> = _isMyProfile.asStateFlow()

    private val _reportResult = MutableStateFlow<String?>(null)
    val reportResult: StateFlow<String?> = _reportResult.asStateFlow()

    /**
     * Null for the user's own profile, and also when the follow-status lookup fails, so the UI
     * cannot tell those two cases apart from this value alone.
     */
    private val _followStatus = MutableStateFlow<com.lanrora.data.model.FollowStatus?>(null)
    val followStatus: StateFlow<com.lanrora.data.model.FollowStatus?> = _followStatus.asStateFlow()

    private val _profileMatches = MutableStateFlow<List<com.lanrora.data.model.Match>>(emptyList())
    val profileMatches: StateFlow<List<com.lanrora.data.model.Match>> = _profileMatches.asStateFlow()

    private val _likedByMeIds = MutableStateFlow<Set<Long>>(emptySet())
    val likedByMeIds: StateFlow<Set<Long>> = _likedByMeIds.asStateFlow()

    /**
     * True for the user's own profile. For another user it is true only after both likes and
     * matches loaded for that profile, or after a like was confirmed.
     */
    private val _relationshipStateReady = MutableStateFlow(false)
    val relationshipStateReady: StateFlow<Boolean> = _relationshipStateReady.asStateFlow()

    private val _profileActionMessage = MutableStateFlow<String?>(null)
    val profileActionMessage: StateFlow<String?> = _profileActionMessage.asStateFlow()

    private val _directChatConfig = MutableStateFlow<com.lanrora.data.model.DirectChatConfig?>(null)
    val directChatConfig: StateFlow<com.lanrora.data.model.DirectChatConfig?> = _directChatConfig.asStateFlow()

    /**
     * A direct-message send goes from Idle to Sending, then to Success, Blocked or Error.
     * resetDmSendState is the only way back to Idle.
     */
    sealed class DmSendState {
        object Idle : DmSendState()
        object Sending : DmSendState()
        object Success : DmSendState()
        data class Blocked(
            val code: String,
            val message: String,
            val resetAt: String? = null,
            val matchId: Long? = null
        ) : DmSendState()
        data class Error(val message: String) : DmSendState()
    }
    private val _dmSendState = MutableStateFlow<DmSendState>(DmSendState.Idle)
    val dmSendState: StateFlow<DmSendState> = _dmSendState.asStateFlow()

    /**
     * Default pairs of reason code and display label. loadReportReasons replaces them only with a
     * non-empty server list.
     */
    private val _reportReasons = MutableStateFlow<List<Pair<String, String>>>(
        listOf(
            "FAKE_PROFILE" to "Perfil falso",
            "HARASSMENT" to "Assédio ou ameaça",
            "INAPPROPRIATE_CONTENT" to "Conteúdo inadequado",
            "UNDERAGE" to "Menor de idade",
            "SPAM" to "Spam",
            "SCAM" to "Golpe ou fraude",
            "OTHER" to "Outro motivo"
        )
    )
    val reportReasons: StateFlow<List<Pair<String, String>>> = _reportReasons.asStateFlow()

    /**
     * A userId of 0 means the signed-in user. With a session id of 42, loadProfile() and
     * loadProfile(42) load the own profile, while loadProfile(7) loads a public profile. A missing
     * session id falls back to 0.
     */
    fun loadProfile(userId: Long = 0L) {
        viewModelScope.launch {
            _isLoading.value = true
            val myUserId = sessionManager.userId.first() ?: 0L
            _isMyProfile.value = userId == 0L || userId == myUserId
            if (_isMyProfile.value) {
                // O perfil próprio não depende do estado de curtidas e matches.
                _relationshipStateReady.value = true
            } else {
                // Clears likes and matches left over from a previously shown profile, so they
                // never appear against the new one while it loads.
                _relationshipStateReady.value = false
                _profileMatches.value = emptyList()
                _likedByMeIds.value = emptySet()
            }
            val result = if (_isMyProfile.value) {
                userRepository.getMyProfile()
            } else {
                userRepository.getPublicProfile(userId)
            }
            result
                .onSuccess {
                    _profile.value = it
                    if (_isMyProfile.value) {
                        _followStatus.value = null
                        _isLoading.value = false
                    } else {
                        // Follow status is fetched after the profile, not alongside it. If this
                        // lookup fails, followStatus is left null, but the profile load still
                        // counts as done.
                        val followResult = userRepository.getFollowStatus(it.id)
                        _followStatus.value = followResult.getOrNull()
                        _isLoading.value = false
                    }
                }
                .onFailure { _isLoading.value = false }
        }
    }

    /**
     * Failures are ignored, so any earlier config stays published.
     */
    fun loadDirectChatConfig() {
        viewModelScope.launch {
            userRepository.getDirectChatConfig()
                .onSuccess { _directChatConfig.value = it }
        }
    }

    /**
     * Captures the profile id at call time. Does nothing if no profile is loaded yet.
     */
    fun loadRelationshipState() {
        val targetUserId = _profile.value?.id ?: return
        _relationshipStateReady.value = false
        viewModelScope.launch {
            coroutineScope {
                // Both requests run at the same time inside coroutineScope, and are awaited before
                // either result is applied.
                val matchesDeferred = async { matchRepository.getMatches() }
                val likedDeferred = async { matchRepository.getLikedByMe() }

                val matchesResult = matchesDeferred.await()
                val likedResult = likedDeferred.await()

                // If loadProfile switched to a different user while the requests were in flight,
                // both results are dropped, so they cannot attach to the new profile.
                if (_profile.value?.id != targetUserId) return@coroutineScope

                // Each result is applied on its own. If only one request succeeds, that list
                // updates, but ready stays false.
                matchesResult.onSuccess { _profileMatches.value = it }
                likedResult.onSuccess { liked -> _likedByMeIds.value = liked.map { it.id }.toSet() }
                _relationshipStateReady.value = matchesResult.isSuccess && likedResult.isSuccess
            }
        }
    }

    /**
     * created being false means this user was already swiped. The type field, uppercased, tells
     * which action came before, so "superlike" counts as a like, while any other type is reported
     * as passed.
     */
    fun likeProfile(targetUserId: Long) {
        viewModelScope.launch {
            matchRepository.swipe(targetUserId, "LIKE")
                .onSuccess { result ->
                    val resultType = result.type.uppercase()
                    if (!result.created) {
                        if (resultType == "LIKE" || resultType == "SUPERLIKE") {
                            _likedByMeIds.value = _likedByMeIds.value + targetUserId
                            _relationshipStateReady.value = true
                            _profileActionMessage.value = "Você já curtiu este perfil"
                        } else {
                            _profileActionMessage.value = "Você já passou este perfil"
                        }
                        return@onSuccess
                    }
                    _likedByMeIds.value = _likedByMeIds.value + targetUserId
                    _relationshipStateReady.value = true
                    // On a match this reloads relationship data. That call sets ready back to
                    // false straight after the line above set it to true, until the reload
                    // finishes.
                    _profileActionMessage.value = if (result.isMatch) {
                        loadRelationshipState()
                        "${com.lanrora.util.AppStrings.get(com.lanrora.application.R.string.match_criado)}"
                    } else {
                        "Curtida enviada!"
                    }
                }
                .onFailure {
                    // The shared error helper picks the message and falls back to the like-failure
                    // string resource.
                    _profileActionMessage.value = com.lanrora.util.AppErrors.message(it, com.lanrora.application.R.string.erro_ao_curtir_perfil)
                }
        }
    }

    fun clearProfileActionMessage() {
        _profileActionMessage.value = null
    }

    /**
     * On success the repository's own string is shown as the result message.
     */
    fun reportUser(userId: Long, reason: String, description: String? = null) {
        viewModelScope.launch {
            userRepository.reportUser(userId, reason, description)
                .onSuccess { _reportResult.value = it }
                .onFailure { _reportResult.value = com.lanrora.util.AppErrors.message(it) }
        }
    }

    /**
     * Blocking goes through the same report endpoint with the reason code "BLOCK", and shows a
     * fixed confirmation string instead of the server text.
     */
    fun blockUser(userId: Long) {
        viewModelScope.launch {
            userRepository.reportUser(userId, "BLOCK", null)
                .onSuccess { _reportResult.value = com.lanrora.util.AppStrings.get(com.lanrora.application.R.string.usuario_bloqueado) }
                .onFailure { _reportResult.value = com.lanrora.util.AppErrors.message(it) }
        }
    }

    fun loadReportReasons() {
        viewModelScope.launch {
            userRepository.getUserReportReasons()
                .onSuccess { reasons -> if (reasons.isNotEmpty()) _reportReasons.value = reasons }
        }
    }

    /**
     * Sending is set synchronously before the coroutine starts, so the UI sees it at once. A
     * DirectMessageBlockedException becomes Blocked with its code, message, reset time and match
     * id. Any other error becomes a generic Error.
     */
    fun sendDirectMessage(toUserId: Long, text: String) {
        _dmSendState.value = DmSendState.Sending
        viewModelScope.launch {
            matchRepository.sendDirectMessage(toUserId, text)
                .onSuccess { _dmSendState.value = DmSendState.Success }
                .onFailure { err ->
                    _dmSendState.value = when (err) {
                        is com.lanrora.data.repository.DirectMessageBlockedException -> DmSendState.Blocked(
                            code = err.blockCode,
                            message = err.userMessage,
                            resetAt = err.resetAt,
                            matchId = err.matchId
                        )
                        else -> DmSendState.Error(com.lanrora.util.AppErrors.message(err, com.lanrora.application.R.string.erro_ao_enviar_mensagem))
                    }
                }
        }
    }

    fun resetDmSendState() {
        _dmSendState.value = DmSendState.Idle
    }

    /**
     * Returns early if no profile is loaded. The chat message is sent only after the unlock
     * request succeeds, and it goes to the given match as text with type "PHOTO_UNLOCK_REQUEST".
     * profileName is used only in the success message.
     */
    fun requestLockedPhoto(matchId: Long, profileName: String) {
        val targetUserId = _profile.value?.id ?: return
        viewModelScope.launch {
            userRepository.requestPhotoUnlock(targetUserId)
                .onSuccess {
                    val text = com.lanrora.util.AppStrings.get(com.lanrora.application.R.string.quero_ver_uma_foto_trancada_do_seu)
                    matchRepository.sendChatMessage(matchId.toString(), text, "PHOTO_UNLOCK_REQUEST")
                        .onSuccess {
                            _profileActionMessage.value = "${com.lanrora.util.AppStrings.get(com.lanrora.application.R.string.pedido_enviado_para, profileName)}"
                        }
                        .onFailure { err ->
                            _profileActionMessage.value = com.lanrora.util.AppErrors.message(err, com.lanrora.application.R.string.erro_ao_mandar_mensagem_no_chat)
                        }
                }
                .onFailure { err ->
                    _profileActionMessage.value = com.lanrora.util.AppErrors.message(err, com.lanrora.application.R.string.erro_ao_pedir_acesso_a_foto)
                }
        }
    }

    /**
     * Unfollows only when the current status says following. A null status, for example after a
     * failed lookup, leads to a follow. Failures go to reportResult rather than
     * profileActionMessage.
     */
    fun toggleFollow() {
        val currentProfile = _profile.value ?: return
        if (_isMyProfile.value) return
        viewModelScope.launch {
            val response = if (_followStatus.value?.following == true) {
                userRepository.unfollowUser(currentProfile.id)
            } else {
                userRepository.followUser(currentProfile.id)
            }
            response.onSuccess {
                _followStatus.value = it
            }.onFailure {
                _reportResult.value = com.lanrora.util.AppErrors.message(it, com.lanrora.application.R.string.erro_ao_atualizar_relacao)
            }
        }
    }

    fun clearReportResult() {
        _reportResult.value = null
    }
}
