/*
 * Holds the match list and direct-message state for one screen, exposing each piece as a read-only
 * StateFlow over a private MutableStateFlow. Matches load from ChatLocalCache first, then get
 * replaced by the MatchRepository result, sorted by prioritizeMatches and written back to the
 * cache. A cancellable polling loop compares liked-by and match id sets against stored baselines
 * to raise an unseen-activity count, and notifyActivitySeen resets both. Repository actions run in
 * viewModelScope, and failures from several unrelated actions are published through unmatchResult,
 * which the UI clears with clearUnmatchResult.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.DirectMessage
import com.lanrora.data.model.Match
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.isPremiumActive
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.AppStrings
import com.lanrora.util.ChatLocalCache
import com.lanrora.util.ForegroundMessageEvent
import com.lanrora.util.SessionManager
import com.lanrora.util.asAbsoluteUrl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt supplies the repository, session manager and cache, and every use of them happens inside
 * coroutines launched in viewModelScope, so pending work is cancelled when the ViewModel is
 * cleared.
 */
@HiltViewModel
class MatchesViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager,
    private val chatLocalCache: ChatLocalCache
) : ViewModel() {

    private val _matches = MutableStateFlow<List<Match>>(emptyList())
    val matches: StateFlow<List<Match>> = _matches.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Null means nothing is pending. Unmatch writes here, and so do the failure branches of the
     * archive, DM and like actions, so observers should treat it as a generic action outcome and
     * clear it after handling.
     */
    private val _unmatchResult = MutableStateFlow<Result<Unit>?>(null)
    val unmatchResult: StateFlow<Result<Unit>?> = _unmatchResult.asStateFlow()

    private val _favoriteMatchIds = MutableStateFlow<Set<Long>>(emptySet())
    val favoriteMatchIds: StateFlow<Set<Long>> = _favoriteMatchIds.asStateFlow()

    /**
     * Mirrors the session's favorite ids for the ViewModel's lifetime; this collector is the only
     * writer of _favoriteMatchIds.
     */
    init {
        viewModelScope.launch {
            sessionManager.favoriteMatchIds.collectLatest { ids ->
                _favoriteMatchIds.value = ids
            }
        }
    }

    fun toggleFavorite(matchId: Long) {
        viewModelScope.launch {
            // Toggle comes from the mirrored set: with {7, 9}, matchId 7 writes false and matchId
            // 8 writes true; the local set changes only when the session flow emits again.
            val isFav = _favoriteMatchIds.value.contains(matchId)
            sessionManager.setMatchFavorite(matchId, !isFav)
        }
    }

    private val _arquivadas = MutableStateFlow<List<Match>>(emptyList())
    val arquivadas: StateFlow<List<Match>> = _arquivadas.asStateFlow()

    private val _mostrandoArquivadas = MutableStateFlow(false)
    val mostrandoArquivadas: StateFlow<Boolean> = _mostrandoArquivadas.asStateFlow()

    /**
     * isPremiumActive is called as an extension on a nullable receiver, so a missing profile is
     * accepted here.
     */
    private fun isPremiumProfile(profile: UserProfile?): Boolean = profile.isPremiumActive()

    /**
     * Grows by the number of new likes and new match ids found by pollBadgesOnce and returns to
     * zero only in notifyActivitySeen.
     */
    private val _unseenActivityCount = MutableStateFlow(0)
    val unseenActivityCount: StateFlow<Int> = _unseenActivityCount.asStateFlow()

    /** Recados privados recebidos. */
    private val _dmInbox = MutableStateFlow<List<DirectMessage>>(emptyList())
    val dmInbox: StateFlow<List<DirectMessage>> = _dmInbox.asStateFlow()

    /** Recados privados enviados. */
    private val _dmSent = MutableStateFlow<List<DirectMessage>>(emptyList())
    val dmSent: StateFlow<List<DirectMessage>> = _dmSent.asStateFlow()

    /**
     * The baselines stay null until the first successful poll, so that first fetch only records
     * ids and never counts them as new.
     */
    private var loadMatchesJob: Job? = null
    private var badgePollJob: Job? = null
    private var badgePollLikesBaseline: Set<Long>? = null
    private var badgePollMatchesBaseline: Set<Long>? = null

    fun loadMatches() {
        // A load already in flight is cancelled, so callers such as acceptDm and
        // desarquivarConversa always get the result of a new request.
        loadMatchesJob?.cancel()
        loadMatchesJob = viewModelScope.launch {
            // The cache is read only while nothing is shown, so a refresh never overwrites
            // in-memory data with stored data.
            if (_matches.value.isEmpty()) {
                val cached = chatLocalCache.loadMatches()
                if (cached.isNotEmpty()) {
                    _matches.value = prioritizeMatches(cached)
                }
            }

            // The spinner shows only if the list is still empty after the cache step; with cached
            // rows the refresh runs silently. On failure the list and cache are kept and only the
            // flag is cleared.
            _isLoading.value = _matches.value.isEmpty()
            matchRepository.getMatches().onSuccess { list ->
                val ordered = prioritizeMatches(list)
                _matches.value = ordered
                chatLocalCache.saveMatches(ordered)
            }
            _isLoading.value = false
        }
    }

    /** A cada 45 s, com o app em primeiro plano, procura curtidas e matches novos. */
    fun startBadgePolling() {
        // Returns early while a loop is running, so repeated calls never start a second loop.
        if (badgePollJob?.isActive == true) return
        badgePollJob = viewModelScope.launch {
            while (isActive) {
                // The delay comes first, so the first check happens 45 s after start; ticks while
                // in background skip the network but keep looping.
                delay(45_000L)
                if (AppMessageUiState.appInForeground.value) {
                    pollBadgesOnce()
                }
            }
        }
    }

    fun stopBadgePolling() {
        badgePollJob?.cancel()
        badgePollJob = null
    }

    private suspend fun pollBadgesOnce() {
        matchRepository.getLikesYou().onSuccess { likes ->
            val ids = likes.map { it.swiperId }.toSet()
            val baseline = badgePollLikesBaseline
            if (baseline == null) {
                badgePollLikesBaseline = ids
            } else {
                // New likes are those whose swiperId is absent from the baseline, and the baseline
                // is replaced only when at least one exists. Example: baseline {1, 2}, likes from
                // 2 and 3, one new entry, count rises by 1.
                val novos = likes.filter { it.swiperId !in baseline }
                if (novos.isNotEmpty()) {
                    badgePollLikesBaseline = ids
                    _unseenActivityCount.value = _unseenActivityCount.value + novos.size
                    AppMessageUiState.markActivityUnread()
                    // Only the first new like is described; a non-blank profile name fills
                    // te_curtiu, otherwise the alguem_curtiu_voce text is used.
                    val primeiro = novos.first()
                    AppMessageUiState.dispatchForegroundEvent(
                        ForegroundMessageEvent(
                            route = "likes_you",
                            title = "Nova curtida",
                            body = primeiro.profile?.name?.takeIf { it.isNotBlank() }?.let {
                                AppStrings.get(R.string.te_curtiu, it)
                            } ?: AppStrings.get(R.string.alguem_curtiu_voce),
                            type = "like",
                            senderPhotoUrl = primeiro.profile?.photos?.firstOrNull()?.asAbsoluteUrl()
                        )
                    )
                }
            }
        }
        matchRepository.getMatches().onSuccess { list ->
            val ids = list.map { it.id }.toSet()
            val baseline = badgePollMatchesBaseline
            if (baseline == null) {
                badgePollMatchesBaseline = ids
            } else {
                // Set difference on match ids: baseline {10, 11} and fetched {11, 12, 13} give
                // {12, 13}, adding 2. Unlike likes, no foreground event is dispatched.
                val novos = ids - baseline
                if (novos.isNotEmpty()) {
                    badgePollMatchesBaseline = ids
                    _unseenActivityCount.value = _unseenActivityCount.value + novos.size
                    AppMessageUiState.markActivityUnread()
                }
            }
        }
    }

    /**
     * The count resets at once, while the baselines are refreshed asynchronously so already-seen
     * items are not counted again; if a fetch fails, that baseline keeps its old value.
     */
    fun notifyActivitySeen() {
        _unseenActivityCount.value = 0
        viewModelScope.launch {
            matchRepository.getLikesYou().onSuccess { likes ->
                badgePollLikesBaseline = likes.map { it.swiperId }.toSet()
            }
            matchRepository.getMatches().onSuccess { list ->
                badgePollMatchesBaseline = list.map { it.id }.toSet()
            }
        }
    }

    /**
     * Order: matches with a non-blank lastMsgAt first, then descending by lastMsgAt falling back
     * to createdAt, then premium profiles, then newest createdAt. A match without messages ranks
     * below every match with one, however recent.
     */
    private fun prioritizeMatches(list: List<Match>): List<Match> {
        return list.sortedWith(
            compareByDescending<Match> { !it.lastMsgAt.isNullOrBlank() }
                .thenByDescending { it.lastMsgAt ?: it.createdAt }
                .thenByDescending { isPremiumProfile(it.otherUserProfile) }
                .thenByDescending { it.createdAt }
        )
    }

    fun unmatch(matchId: Long) {
        viewModelScope.launch {
            // The result is published either way; on success the row is removed only from memory,
            // with no reload and no cache write.
            val result = matchRepository.unmatch(matchId)
            _unmatchResult.value = result
            if (result.isSuccess) {
                _matches.value = _matches.value.filterNot { it.id == matchId }
            }
        }
    }

    fun arquivarConversa(matchId: Long) {
        viewModelScope.launch {
            matchRepository.archiveMatch(matchId)
                .onSuccess {
                    _matches.value = _matches.value.filterNot { it.id == matchId }
                    // Reloading the archived list makes the row appear there without reopening it.
                    carregarArquivadas()
                }
                .onFailure { _unmatchResult.value = Result.failure(it) }
        }
    }

    /**
     * The flag is set before the fetch so the archived view can show while loading;
     * fecharArquivadas clears only the flag and keeps the list.
     */
    fun abrirArquivadas() {
        _mostrandoArquivadas.value = true
        carregarArquivadas()
    }

    fun fecharArquivadas() {
        _mostrandoArquivadas.value = false
    }

    fun carregarArquivadas() {
        viewModelScope.launch {
            // Failures are ignored here and the previous list stays.
            matchRepository.getArchivedMatches().onSuccess {
                _arquivadas.value = it
            }
        }
    }

    fun desarquivarConversa(matchId: Long) {
        viewModelScope.launch {
            matchRepository.unarchiveMatch(matchId)
                .onSuccess {
                    _arquivadas.value = _arquivadas.value.filterNot { it.id == matchId }
                    // The main list is reloaded from the server instead of re-inserting the row,
                    // so its position comes from prioritizeMatches.
                    loadMatches()
                }
                .onFailure { _unmatchResult.value = Result.failure(it) }
        }
    }

    /**
     * Same server call as arquivarConversa, but the archived list is not refreshed; failures go to
     * unmatchResult.
     */
    fun archiveMatch(matchId: Long) {
        viewModelScope.launch {
            val result = matchRepository.archiveMatch(matchId)
            if (result.isSuccess) {
                _matches.value = _matches.value.filterNot { it.id == matchId }
            } else {
                _unmatchResult.value = Result.failure(
                    result.exceptionOrNull() ?: Exception(AppStrings.get(R.string.erro_ao_apagar_conversa_2))
                )
            }
        }
    }

    fun clearUnmatchResult() {
        _unmatchResult.value = null
    }

    fun loadDmInbox() {
        viewModelScope.launch {
            // The fetches run one after another; a failure in either leaves only that list
            // unchanged.
            matchRepository.getDirectInbox().onSuccess { _dmInbox.value = it }
            matchRepository.getDirectSent().onSuccess { _dmSent.value = it }
        }
    }

    /**
     * Aceita o recado; se virar match, [onMatched] recebe o id do match.
     */
    fun acceptDm(dmId: String, onMatched: ((Long) -> Unit)? = null) {
        viewModelScope.launch {
            matchRepository.acceptDirect(dmId)
                .onSuccess { msg ->
                    _dmInbox.value = _dmInbox.value.filterNot { it.id == msg.id }
                    msg.resultingMatchId?.let { onMatched?.invoke(it) }
                    loadMatches()
                    loadDmInbox()
                }
                .onFailure { _unmatchResult.value = Result.failure(it) }
        }
    }

    fun rejectDm(dmId: String) {
        viewModelScope.launch {
            matchRepository.rejectDirect(dmId)
                .onSuccess { msg ->
                    _dmInbox.value = _dmInbox.value.filterNot { it.id == msg.id }
                    loadDmInbox()
                }
                .onFailure { _unmatchResult.value = Result.failure(it) }
        }
    }

    fun deleteDmSent(dm: DirectMessage, onDeleted: (() -> Unit)? = null) {
        viewModelScope.launch {
            matchRepository.deleteDirect(dm.id)
                .onSuccess {
                    // Removal is by recipientId, so every sent entry to that recipient leaves the
                    // local list, not only the deleted id.
                    _dmSent.value = _dmSent.value.filterNot { it.recipientId == dm.recipientId }
                    onDeleted?.invoke()
                }
                .onFailure { _unmatchResult.value = Result.failure(it) }
        }
    }

    /**
     * Curte o destinatário.
     * [onDone] recebe se virou match (null em caso de erro) e se a curtida já existia.
     */
    fun likeWaitingRecipient(userId: Long, onDone: ((Boolean?, Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            matchRepository.swipe(userId, "LIKE")
                .onSuccess { response ->
                    val type = response.type.uppercase()
                    // With no new swipe created, an existing LIKE or SUPERLIKE reports (false,
                    // true); any other existing type publishes an error and reports (null, false).
                    if (!response.created) {
                        if (type != "LIKE" && type != "SUPERLIKE") {
                            _unmatchResult.value = Result.failure(
                                AppMessageException("Você já passou este perfil")
                            )
                            onDone?.invoke(null, false)
                            return@launch
                        }
                        onDone?.invoke(false, true)
                        return@launch
                    }
                    // Only a new match triggers a matches reload; onDone then receives (isMatch,
                    // false).
                    if (response.isMatch) {
                        loadMatches()
                    }
                    onDone?.invoke(response.isMatch, false)
                }
                .onFailure {
                    _unmatchResult.value = Result.failure(it)
                    onDone?.invoke(null, false)
                }
        }
    }

    fun sendDmFollowUp(
        recipientId: Long,
        text: String,
        onFinished: ((Result<DirectMessage>) -> Unit)? = null
    ) {
        // Blank input returns without a request and without calling onFinished.
        val clean = text.trim()
        if (clean.isBlank()) return
        viewModelScope.launch {
            matchRepository.sendDirectMessage(recipientId, clean)
                .onSuccess { msg ->
                    val current = _dmSent.value
                    // Upsert by id: an entry with the same id is replaced in place, otherwise the
                    // message goes first, so sent [a, b] plus new c becomes [c, a, b].
                    _dmSent.value = if (current.any { it.id == msg.id }) {
                        current.map { if (it.id == msg.id) msg else it }
                    } else {
                        listOf(msg) + current
                    }
                    onFinished?.invoke(Result.success(msg))
                }
                .onFailure {
                    _unmatchResult.value = Result.failure(it)
                    onFinished?.invoke(Result.failure(it))
                }
        }
    }
}
