/*
 * Holds the state for an activity screen: people who liked the user, matches, profiles the user
 * liked, archived matches, profile visitors, photo comments, moment messages and support replies,
 * plus profile completion and plan-based access flags. Each value lives in a private
 * MutableStateFlow exposed read-only. refreshAll runs every loader in parallel when the view model
 * is created. User actions (like back, reject, reply, boost) call MatchRepository and then patch
 * the local lists instead of reloading them. Most failures land in errorMessage and feedback lands
 * in infoMessage, and the UI clears both. Feature access depends on both the plan list and the
 * profile, so it is recomputed whenever either one loads.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ActivityFilter
import com.lanrora.data.model.DirectMessage
import com.lanrora.data.model.LikedYou
import com.lanrora.data.model.Match
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.ProfileVisitor
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.hasPlanFeature
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.SessionManager
import com.lanrora.util.SupportActivityEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LikesYouViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    internal val userRepository: UserRepository,
    private val sessionManager: SessionManager
) : ViewModel() {
    /** Estado premium vindo da sessão. */
    val isPremium = sessionManager.premiumActive

    /**
     * Kept private; it is read only by updateFeatureAccess to evaluate the see_likes and
     * see_visitors features.
     */
    private val _plans = MutableStateFlow<List<PlanInfo>>(emptyList())

    private val _likes = MutableStateFlow<List<LikedYou>>(emptyList())
    val likes: StateFlow<List<LikedYou>> = _likes.asStateFlow()
    /**
     * Count of likes as reported by the server, which can exceed likes.size. Every writer in this
     * class keeps it no lower than the size of the loaded list.
     */
    private val _likesTotal = MutableStateFlow(0)
    val likesTotal: StateFlow<Int> = _likesTotal.asStateFlow()

    private val _matches = MutableStateFlow<List<Match>>(emptyList())
    val matches: StateFlow<List<Match>> = _matches.asStateFlow()

    private val _likedByMe = MutableStateFlow<List<UserProfile>>(emptyList())
    val likedByMe: StateFlow<List<UserProfile>> = _likedByMe.asStateFlow()

    private val _arquivadas = MutableStateFlow<List<Match>>(emptyList())
    val arquivadas: StateFlow<List<Match>> = _arquivadas.asStateFlow()

    private val _visitors = MutableStateFlow<List<ProfileVisitor>>(emptyList())
    val visitors: StateFlow<List<ProfileVisitor>> = _visitors.asStateFlow()

    /**
     * Total reported by the repository together with the visitor list, stored separately from the
     * list's own size.
     */
    private val _visitorTotal = MutableStateFlow(0)
    val visitorTotal: StateFlow<Int> = _visitorTotal.asStateFlow()

    private val _commentsReceived = MutableStateFlow<List<PhotoComment>>(emptyList())
    val commentsReceived: StateFlow<List<PhotoComment>> = _commentsReceived.asStateFlow()

    private val _momentMessagesReceived = MutableStateFlow<List<DirectMessage>>(emptyList())
    val momentMessagesReceived: StateFlow<List<DirectMessage>> = _momentMessagesReceived.asStateFlow()

    private val _supportEvents = MutableStateFlow<List<SupportActivityEvent>>(emptyList())
    val supportEvents: StateFlow<List<SupportActivityEvent>> = _supportEvents.asStateFlow()

    /**
     * Author profiles keyed by author id, filled by hydrateCommentAuthors. Entries are only ever
     * added, never removed.
     */
    private val _commentAuthors = MutableStateFlow<Map<Long, UserProfile>>(emptyMap())
    val commentAuthors: StateFlow<Map<Long, UserProfile>> = _commentAuthors.asStateFlow()

    /**
     * Only the chosen value is stored; nothing in this class filters the lists by it.
     */
    private val _selectedFilter = MutableStateFlow(ActivityFilter.ALL)
    val selectedFilter: StateFlow<ActivityFilter> = _selectedFilter.asStateFlow()

    private val _myProfile = MutableStateFlow<UserProfile?>(null)
    val myProfile: StateFlow<UserProfile?> = _myProfile.asStateFlow()

    private val _canSeeLikes = MutableStateFlow(false)
    val canSeeLikes: StateFlow<Boolean> = _canSeeLikes.asStateFlow()

    private val _canSeeVisitors = MutableStateFlow(false)
    val canSeeVisitors: StateFlow<Boolean> = _canSeeVisitors.asStateFlow()

    /**
     * Percentage from 0 to 100, produced by computeProfileCompletion.
     */
    private val _profileCompletion = MutableStateFlow(0)
    val profileCompletion: StateFlow<Int> = _profileCompletion.asStateFlow()

    /**
     * Set directly by both refreshAll and loadLikes, so overlapping calls share this one flag.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _infoMessage = MutableStateFlow<String?>(null)
    val infoMessage: StateFlow<String?> = _infoMessage.asStateFlow()

    init {
        // Loading starts as soon as the view model is constructed, so the screen does not need to
        // trigger the first fetch.
        refreshAll()
    }

    fun refreshAll() {
        viewModelScope.launch {
            _isLoading.value = true
            // coroutineScope waits for every child, so isLoading is reset only after all loaders
            // finish. The loaders report repository failures through Result callbacks rather than
            // by throwing.
            coroutineScope {
                // Plans and profile load concurrently, and each one calls updateFeatureAccess with
                // the other's current value. Whichever finishes second therefore sees both, so
                // completion order does not matter.
                val plans = async { loadPlansInternal() }
                val profile = async { loadProfileInternal() }
                listOf(
                    plans,
                    profile,
                    async { loadLikesInternal() },
                    async { loadLikesCountInternal() },
                    async { loadMatchesInternal() },
                    async { loadLikedByMeInternal() },
                    async { loadVisitorsInternal() },
                    async { loadCommentsReceivedInternal() },
                    async { loadMomentMessagesReceivedInternal() },
                    async { loadSupportEventsInternal() }
                ).awaitAll()
            }
            _isLoading.value = false
        }
    }

    /**
     * Runs sequentially, so the count step compares against the freshly loaded list size.
     */
    fun loadLikes() {
        viewModelScope.launch {
            _isLoading.value = true
            loadLikesInternal()
            loadLikesCountInternal()
            _isLoading.value = false
        }
    }

    fun selectFilter(filter: ActivityFilter) {
        _selectedFilter.value = filter
    }

    fun clearError() {
        _errorMessage.value = null
    }

    fun clearInfo() {
        _infoMessage.value = null
    }

    /**
     * Any successful swipe removes that user from likes, whatever the outcome type.
     */
    fun likeBack(userId: Long) {
        viewModelScope.launch {
            matchRepository.swipe(userId, "LIKE")
                .onSuccess { res ->
                    _likes.value = _likes.value.filter { it.swiperId != userId }
                    // Decrements, but never below the remaining list size. For example, total 40
                    // with 10 loaded becomes 39 with 9 loaded, while total 10 with 10 loaded
                    // becomes 9.
                    _likesTotal.value = (_likesTotal.value - 1).coerceAtLeast(_likes.value.size)
                    // Uppercasing with Locale.ROOT makes the comparison independent of the
                    // server's casing and of the device locale.
                    val type = res.type.uppercase(Locale.ROOT)
                    _infoMessage.value = when {
                        // A swipe that was not created but is of type LIKE or SUPERLIKE means the
                        // user had already liked this profile. Other not-created types fall
                        // through to else and show no message.
                        !res.created && (type == "LIKE" || type == "SUPERLIKE") -> "Você já curtiu este perfil"
                        res.created && res.isMatch -> {
                            // The match list is reloaded before the message is set, so the new
                            // chat is already listed when the user reads it.
                            loadMatchesInternal()
                            AppStrings.get(R.string.curtida_enviada_e_match_criado_agora_voces_podem_conversar)
                        }
                        res.created -> "Curtida enviada!"
                        else -> null
                    }
                }
                .onFailure {
                    // A missing or blank exception message falls back to the string resource.
                    _errorMessage.value = (it.message ?: "").ifBlank { AppStrings.get(R.string.erro_ao_curtir) }
                }
        }
    }

    /**
     * Uses the same local removal and count rule as likeBack, but shows no info message on
     * success.
     */
    fun reject(userId: Long) {
        viewModelScope.launch {
            matchRepository.swipe(userId, "NOPE")
                .onSuccess {
                    _likes.value = _likes.value.filter { it.swiperId != userId }
                    _likesTotal.value = (_likesTotal.value - 1).coerceAtLeast(_likes.value.size)
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_remover_curtida) }
        }
    }

    /**
     * Unlike likeBack, this leaves the likes list untouched, and every outcome produces a message.
     */
    fun likeMomentMessageSender(message: DirectMessage) {
        viewModelScope.launch {
            matchRepository.swipe(message.senderId, "LIKE")
                .onSuccess { swipe ->
                    val type = swipe.type.uppercase(Locale.ROOT)
                    _infoMessage.value = when {
                        !swipe.created && (type == "LIKE" || type == "SUPERLIKE") -> "Você já curtiu este perfil"
                        // Reached only when the existing swipe is of a type other than LIKE or
                        // SUPERLIKE.
                        !swipe.created -> "Você já passou este perfil"
                        !swipe.isMatch -> "Curtida enviada!"
                        else -> {
                            loadMatchesInternal()
                            AppStrings.get(R.string.curtida_enviada_e_match_criado_agora_voces_podem_conversar)
                        }
                    }
                }
                .onFailure {
                    _errorMessage.value = (it.message ?: "").ifBlank {
                        AppStrings.get(R.string.nao_foi_possivel_curtir_este_perfil)
                    }
                }
        }
    }

    /**
     * If a match already exists, the chat opens without any network call. Otherwise only messages
     * whose status is PENDING can be accepted.
     */
    fun replyToMomentMessage(message: DirectMessage, onOpenChat: (Long) -> Unit) {
        message.resultingMatchId?.let {
            onOpenChat(it)
            return
        }
        if (!message.status.equals("PENDING", ignoreCase = true)) {
            _errorMessage.value = AppStrings.get(R.string.esta_conversa_nao_esta_mais_disponivel_para_resposta)
            return
        }

        viewModelScope.launch {
            // On success the accepted message replaces its entry, matched by id, so its new status
            // and match id show up without a reload.
            matchRepository.acceptDirect(message.id)
                .onSuccess { accepted ->
                    _momentMessagesReceived.value = _momentMessagesReceived.value.map { item ->
                        if (item.id == accepted.id) accepted else item
                    }
                    loadMatchesInternal()
                    val matchId = accepted.resultingMatchId
                    // When the server has not yet returned a match id, the user is told the chat
                    // will appear shortly instead of a chat being opened.
                    if (matchId != null) onOpenChat(matchId)
                    else _infoMessage.value = AppStrings.get(R.string.mensagem_aceita_o_chat_aparecera_em_instantes)
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.nao_foi_possivel_responder) }
        }
    }

    /**
     * Loaded only on demand and not part of refreshAll. A failure leaves the previous list in
     * place silently.
     */
    fun carregarArquivadas() {
        viewModelScope.launch {
            matchRepository.getArchivedMatches().onSuccess { _arquivadas.value = it }
        }
    }

    internal suspend fun loadLikesInternal() {
        matchRepository.getLikesYou()
            .onSuccess { list ->
                _likes.value = list
                // Only raises the total, never lowers it; the authoritative count comes from
                // loadLikesCountInternal.
                if (list.size > _likesTotal.value) _likesTotal.value = list.size
            }
            .onFailure { e ->
                val msg = e.message ?: ""
                // Failures whose message contains "Premium" produce no error, and the previous
                // list stays in place.
                if (!msg.contains("Premium")) {
                    _errorMessage.value = msg.ifBlank { AppStrings.get(R.string.erro_ao_carregar_curtidas) }
                }
            }
    }

    /**
     * Takes the server total but never less than the loaded list size. For example, server 3 with
     * 5 loaded gives 5. On failure, the total is raised to the list size if it is lower.
     */
    internal suspend fun loadLikesCountInternal() {
        matchRepository.getLikesYouCount()
            .onSuccess { total -> _likesTotal.value = maxOf(total, _likes.value.size) }
            .onFailure { if (_likesTotal.value < _likes.value.size) _likesTotal.value = _likes.value.size }
    }

    internal suspend fun loadMatchesInternal() {
        matchRepository.getMatches().onSuccess { _matches.value = it }
    }

    internal suspend fun loadLikedByMeInternal() {
        matchRepository.getLikedByMe().onSuccess { _likedByMe.value = it }
    }

    /**
     * The result is destructured into the list and the total count.
     */
    internal suspend fun loadVisitorsInternal() {
        matchRepository.getVisitors().onSuccess { (list, total) ->
            _visitors.value = list
            _visitorTotal.value = total
        }
    }

    internal suspend fun loadCommentsReceivedInternal() {
        matchRepository.getReceivedPhotoComments().onSuccess { comments ->
            hydrateCommentAuthors(comments)
            _commentsReceived.value = comments
        }
    }
    
    internal suspend fun loadMomentMessagesReceivedInternal() {
        matchRepository.getDirectReceived().onSuccess { list ->
            _momentMessagesReceived.value = list.filter {
                it.messages.orEmpty().isNotEmpty() &&
                    it.messages.orEmpty().any { message -> !message.sourceMomentId.isNullOrBlank() }
            }
        }
    }

    internal suspend fun loadSupportEventsInternal() {
        // Keeps the last 8 admin messages, in conversation order. Each gets a prefixed id, and its
        // time falls back to the ticket's update time when the message has none.
        userRepository.getSupportConversation().onSuccess { response ->
            _supportEvents.value = response.messages
                .filter { it.isAdmin }
                .takeLast(8)
                .map { message ->
                    SupportActivityEvent(
                        id = "support_${message.id}",
                        title = "Suporte Exemplo",
                        body = message.message,
                        createdAt = message.createdAt ?: response.ticket?.updatedAt
                    )
                }
        }
    }

    internal suspend fun loadProfileInternal() {
        userRepository.getMyProfile().onSuccess { profile ->
            _myProfile.value = profile
            // Completion and access are both derived from the profile just loaded.
            _profileCompletion.value = computeProfileCompletion(profile)
            updateFeatureAccess(profile)
        }
    }

    internal suspend fun loadPlansInternal() {
        userRepository.getPremiumPlans().onSuccess { plans ->
            _plans.value = plans
            updateFeatureAccess(_myProfile.value)
        }
    }

    /**
     * Fetches profiles only for authors worth looking up. Hidden authors, null ids, ids of zero or
     * less, ids already cached and duplicates are all skipped.
     */
    private suspend fun hydrateCommentAuthors(comments: List<PhotoComment>) {
        val known = _commentAuthors.value
        val missing = comments
            .filterNot { it.authorHidden }
            .mapNotNull { it.authorId }
            .filter { it > 0 && it !in known.keys }
            .distinct()
        if (missing.isEmpty()) return
        // Lookups run in parallel and write into this copy. A failed lookup leaves its id absent,
        // so the next load retries it.
        val updated = known.toMutableMap()
        coroutineScope {
            missing.map { id ->
                async {
                    userRepository.getUserProfile(id).onSuccess { updated[id] = it }
                }
            }.awaitAll()
        }
        // Published in one assignment, so observers see a single update instead of one per author.
        _commentAuthors.value = updated
    }

    /**
     * Accepts a null profile, because loadPlansInternal may run before any profile has loaded.
     */
    private fun updateFeatureAccess(profile: UserProfile?) {
        _canSeeLikes.value = profile.hasPlanFeature(_plans.value, "see_likes")
        _canSeeVisitors.value = profile.hasPlanFeature(_plans.value, "see_visitors")
    }

    /**
     * Counts 12 fields and truncates the percentage. For example, 6 filled gives 50 and 7 filled
     * gives 58 (from 58.33).
     */
    private fun computeProfileCompletion(profile: UserProfile): Int {
        var filled = 0
        if (profile.name.isNotBlank()) filled++
        if (profile.photos.isNotEmpty()) filled++
        if (!profile.bio.isNullOrBlank()) filled++
        if (!profile.profession.isNullOrBlank()) filled++
        if (!profile.city.isNullOrBlank()) filled++
        if (profile.height != null) filled++
        if (profile.weight != null) filled++
        if (!profile.education.isNullOrBlank()) filled++
        if (!profile.relationshipGoal.isNullOrBlank()) filled++
        if (!profile.languages.isNullOrEmpty()) filled++
        if (profile.interests.isNotEmpty()) filled++
        if (!profile.sexuality.isNullOrBlank()) filled++
        return ((filled / 12.0f) * 100).toInt()
    }

    /**
     * The only output is a message: success goes to infoMessage and failure to errorMessage.
     */
    fun activateBoost() {
        viewModelScope.launch {
            matchRepository.activateBoost()
                .onSuccess { _infoMessage.value = AppStrings.get(R.string.boost_ativado_com_sucesso) }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_ativar_boost) }
        }
    }
}
