/*
 * Runs the discovery swipe deck: loads individual and couple profile pools in parallel,
 * interleaves them into _profiles and exposes deck, limits, ads and payment state as flows for the
 * UI. A swipe removes its card at once, records a history entry and adjusts local limits, then
 * sends the request under swipeMutex and puts the card back if the server fails. A rewind takes
 * the newest history entry that the server confirmed within 15 minutes, undoes it on the server
 * under the same mutex, and only then restores the card. Direct chat unlocks are paid by PIX,
 * checkout URL or Play; transaction polling then delivers the held message with retries.
 * _profiles, _currentProfile, _dailyLimits and swipeHistory are written by many of these paths and
 * by the partner-liked collector in init.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.data.model.AdsConfig
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.CoupleProfileState
import com.lanrora.data.model.CoupleSwipeVote
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.DirectChatConfig
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.CoupleProfileRepository
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.PlayBillingManager
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.lanrora.util.AdsManager
import androidx.compose.runtime.internal.StabilityInferred
import com.lanrora.application.R
import com.lanrora.data.repository.DirectMessageBlockedException
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import android.app.Activity
import com.lanrora.util.AdRewardType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.lanrora.util.LocationRequiredException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import com.lanrora.util.FullScreenCallback
import com.lanrora.data.model.UndoSwipeResponse
import kotlinx.coroutines.sync.withLock
import com.lanrora.data.model.SwipeResponse
import com.lanrora.util.CoupleSuperLikeUpgradeRequiredException
import java.time.LocalDate

/**
 * Hilt builds this ViewModel from two match and user repositories, the session, the couple profile
 * repository, the ads manager and Play billing; all coroutines run in viewModelScope and end with
 * it.
 */
@HiltViewModel
class DiscoverViewModel @Inject constructor(
    val matchRepository: MatchRepository,
    val userRepository: UserRepository,
    internal val sessionManager: SessionManager,
    internal val coupleProfileRepository: CoupleProfileRepository,
    private val adsManager: AdsManager,
    private val playBillingManager: PlayBillingManager
) : ViewModel() {
    /**
     * Holds the single cooldown countdown; startCooldownTimer cancels the previous job before
     * starting another, so two timers never write _cooldownSeconds at once.
     */
    private var cooldownTickJob: Job? = null

    /**
     * Holds the single transaction poll; a new purchase or clearDirectChatPixPayment cancels the
     * old one so an earlier payment cannot deliver a message after being replaced.
     */
    private var directChatPollJob: Job? = null

    /**
     * Filters for the deck; loadProfiles overwrites it only when handed a non-null query, and
     * voltarDeckNormal reloads with it.
     */
    var lastQuery: DiscoverQuery? = null

    /**
     * Fires when the newest confirmed history entry reaches its 15 minute limit, so
     * hasRewindableSwipe turns false without any user action.
     */
    internal var rewindExpiryJob: Job? = null

    /**
     * One-shot request to show an interstitial; with no subscriber the event is dropped, and the
     * one-slot buffer lets tryEmit succeed from plain, non-suspending code.
     */
    private val _pedidoDeIntersticial = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val pedidoDeIntersticial: SharedFlow<Unit> = _pedidoDeIntersticial.asSharedFlow()

    /**
     * Emitted when either deck pool fails with LocationRequiredException, so the screen can ask
     * for location instead of showing an error text.
     */
    private val _pedidoDeLocalizacao = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val pedidoDeLocalizacao: SharedFlow<Unit> = _pedidoDeLocalizacao.asSharedFlow()

    /**
     * Forwarded from adsManager; the rewarded-ad availability getters read its current value.
     */
    val adsConfig: StateFlow<AdsConfig?> = adsManager.adsConfig

    /**
     * Emitted by rewind when no rewinds remain and a rewarded rewind is still on offer.
     */
    private val _ofertaDeRewindPorAnuncio = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val ofertaDeRewindPorAnuncio: SharedFlow<Unit> = _ofertaDeRewindPorAnuncio.asSharedFlow()

    /**
     * Emitted by swipe when a non-couple Super Like has no quota left and a rewarded Super Like is
     * available.
     */
    private val _ofertaDeSuperLikePorAnuncio = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val ofertaDeSuperLikePorAnuncio: SharedFlow<Unit> = _ofertaDeSuperLikePorAnuncio.asSharedFlow()

    /**
     * The deck in display order; swipe, rewind, block and vote handling remove or reinsert cards
     * here and then usually point _currentProfile at the first element.
     */
    internal val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())

    val profiles: StateFlow<List<UserProfile>> = _profiles.asStateFlow()

    val isPremium: StateFlow<Boolean> = sessionManager.premiumActive

    private val _directChatConfig = MutableStateFlow<DirectChatConfig?>(null)

    val directChatConfig: StateFlow<DirectChatConfig?> = _directChatConfig.asStateFlow()

    /**
     * Set only for PIX purchases whose response carried both a QR code and a transaction id that
     * parses as a Long.
     */
    private val _directChatPixPayment = MutableStateFlow<DirectChatPixPaymentUi?>(null)

    val directChatPixPayment: StateFlow<DirectChatPixPaymentUi?> =
        _directChatPixPayment.asStateFlow()

    private val _isGeneratingDirectChatPix = MutableStateFlow(false)

    val isGeneratingDirectChatPix: StateFlow<Boolean> = _isGeneratingDirectChatPix.asStateFlow()

    /**
     * Moves from PENDING to APPROVED or EXPIRED; the polling loop runs only while it reads
     * PENDING, so any other value ends the poll.
     */
    private val _directChatPixStatus = MutableStateFlow("PENDING")

    val directChatPixStatus: StateFlow<String> = _directChatPixStatus.asStateFlow()

    /**
     * Set for non-PIX purchases; the screen opens it and then calls clearDirectChatCheckoutUrl.
     */
    private val _directChatCheckoutUrl = MutableStateFlow<String?>(null)

    val directChatCheckoutUrl: StateFlow<String?> = _directChatCheckoutUrl.asStateFlow()

    private val _isLoading = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Set only when a load produced no cards, failed with something other than a location error,
     * and the deck on screen was already empty; a successful load clears it.
     */
    private val _loadError = MutableStateFlow<String?>(null)

    val loadError: StateFlow<String?> = _loadError.asStateFlow()

    /**
     * Normally the first card of _profiles; the partner-liked collector may instead pick the first
     * card whose aguardaMinhaDecisao is false.
     */
    internal val _currentProfile = MutableStateFlow<UserProfile?>(null)

    val currentProfile: StateFlow<UserProfile?> = _currentProfile.asStateFlow()

    private val _showMatchAnimation = MutableStateFlow(false)

    val showMatchAnimation: StateFlow<Boolean> = _showMatchAnimation.asStateFlow()

    private val _matchedProfile = MutableStateFlow<UserProfile?>(null)

    val matchedProfile: StateFlow<UserProfile?> = _matchedProfile.asStateFlow()

    /**
     * Match id from the swipe response, shown alongside the match animation and cleared by
     * dismissMatchAnimation.
     */
    private val _matchedMatchId = MutableStateFlow<Long?>(null)

    val matchedMatchId: StateFlow<Long?> = _matchedMatchId.asStateFlow()

    /**
     * Fetched at most once through loadMyPhoto while it is null; setMyMainPhoto may replace it
     * directly.
     */
    private val _myMainPhoto = MutableStateFlow<String?>(null)

    val myMainPhoto: StateFlow<String?> = _myMainPhoto.asStateFlow()

    /**
     * Seconds left in the cooldown; swipe and triggerSwipe do nothing while it is above zero.
     */
    internal val _cooldownSeconds = MutableStateFlow(0L)

    val cooldownSeconds: StateFlow<Long> = _cooldownSeconds.asStateFlow()

    /**
     * A direction requested by triggerSwipe; it stays set until clearProgrammaticSwipe, and rewind
     * clears it before starting.
     */
    private val _programmaticSwipe = MutableStateFlow<SwipeDirection?>(null)

    val programmaticSwipe: StateFlow<SwipeDirection?> = _programmaticSwipe.asStateFlow()

    /**
     * Describes the card a rewind brought back; animationId lets clearRewindAnimation ignore
     * requests that belong to an earlier animation.
     */
    private val _rewindAnimation = MutableStateFlow<RewindAnimation?>(null)

    val rewindAnimation: StateFlow<RewindAnimation?> = _rewindAnimation.asStateFlow()

    private val _isRewinding = MutableStateFlow(false)

    val isRewinding: StateFlow<Boolean> = _isRewinding.asStateFlow()

    /**
     * True only when the newest history entry is confirmed and still inside the 15 minute window;
     * refreshRewindCacheState is the only place that sets it.
     */
    internal val _hasRewindableSwipe = MutableStateFlow(false)

    val hasRewindableSwipe: StateFlow<Boolean> = _hasRewindableSwipe.asStateFlow()

    /**
     * Local copy of the server quotas; swipe, rewind and boost adjust it at once for the UI, and
     * loadDailyLimits later replaces it with server numbers.
     */
    private val _dailyLimits = MutableStateFlow<DailyLimits?>(null)

    val dailyLimits: StateFlow<DailyLimits?> = _dailyLimits.asStateFlow()

    /**
     * Single pending message for the UI; each new message overwrites the last, and
     * clearActionMessage resets it.
     */
    internal val _actionMessage = MutableStateFlow<String?>(null)

    val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()

    private val _coupleSuperLikeUpgradePrompt = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val coupleSuperLikeUpgradePrompt: SharedFlow<String> = _coupleSuperLikeUpgradePrompt

    /**
     * Keys in the form "TYPE:id", such as "COUPLE:42", for cards the partner already voted on that
     * wait for this user; the init collector re-flags the deck on every change.
     */
    private val _partnerLikedKeys = MutableStateFlow<Set<String>>(emptySet())

    val partnerLikedKeys: StateFlow<Set<String>> = _partnerLikedKeys.asStateFlow()

    /**
     * Copied from matchRepository.ultimoRelaxamento after each deck load.
     */
    private val _deckRelaxations = MutableStateFlow<List<String>>(emptyList())

    val deckRelaxations: StateFlow<List<String>> = _deckRelaxations.asStateFlow()

    /**
     * Set from matchRepository.motivoDeckVazio only when a load yields no cards, else null.
     */
    private val _deckEmptyReason = MutableStateFlow<String?>(null)

    val deckEmptyReason: StateFlow<String?> = _deckEmptyReason.asStateFlow()

    /**
     * True only when the couple discover preference is enabled and also sets onlyCouples; the
     * individual pool is then not requested.
     */
    private val _onlyCouplesMode = MutableStateFlow(false)

    val onlyCouplesMode: StateFlow<Boolean> = _onlyCouplesMode.asStateFlow()

    /**
     * Either "INDIVIDUAL" or "COUPLE"; setSwipeActorType grants COUPLE only with an active couple
     * profile, and applyCoupleState falls back to INDIVIDUAL when that profile goes away.
     */
    private val _swipeActorType = MutableStateFlow("INDIVIDUAL")

    val swipeActorType: StateFlow<String> = _swipeActorType.asStateFlow()

    /**
     * Holds a couple profile only when its status is ACTIVE, ignoring case, and it is
     * discoverable; otherwise null.
     */
    private val _activeCoupleProfile = MutableStateFlow<CoupleProfileInfo?>(null)

    val activeCoupleProfile: StateFlow<CoupleProfileInfo?> = _activeCoupleProfile.asStateFlow()

    private val _pendingCoupleVotes = MutableStateFlow<List<CoupleSwipeVote>>(emptyList())

    val pendingCoupleVotes = _pendingCoupleVotes.asStateFlow()

    /**
     * Profiles of the pending couple votes, keyed as the repository returns them; a failed lookup
     * leaves an empty map.
     */
    private val _perfisDosVotos = MutableStateFlow<Map<String, UserProfile>>(emptyMap())

    val perfisDosVotos = _perfisDosVotos.asStateFlow()

    /**
     * Lets swipe and rewind server calls run one at a time, so a rewind reads history only after
     * earlier swipe requests have settled their entries.
     */
    private val swipeMutex = Mutex()

    /**
     * Newest entry last; holds at most swipeHistoryLimit entries and at most one per profile id,
     * because swipe removes older entries for the same card.
     */
    internal val swipeHistory = ArrayDeque<SwipeHistoryEntry>()

    private val swipeHistoryLimit = 12

    /**
     * 15 minutes in nanoseconds: 15 × 60 × 1,000,000,000 = 900,000,000,000, well inside a Long and
     * compared against System.nanoTime differences.
     */
    private val rewindCacheTtlNanos = 15L * 60L * 1_000_000_000L

    /**
     * Starts three collectors that live as long as the ViewModel: ad setup, couple profile
     * revisions and partner-liked keys.
     */
    init {
        viewModelScope.launch { adsManager.initAds() }
        viewModelScope.launch {
            // drop(1): ignora a revisão inicial
            coupleProfileRepository.revision
                .drop(1)
                .collect { refreshProfile(force = false) }
        }
        // A StateFlow collector also runs for the current value, so this first fires with the
        // empty set and clears every rawLikedYou flag.
        viewModelScope.launch {
            _partnerLikedKeys.collect { keys ->
                _profiles.update { prof -> prof.map { u -> u.copy(rawLikedYou = "${u.profileType}:${u.profileId}" in keys) } }
                _currentProfile.update { cp ->
                    if (cp != null && "${cp.profileType}:${cp.profileId}" in keys) cp.copy(rawLikedYou = true) else cp
                }
                // If every card waits for a decision, next is null and _currentProfile keeps its
                // already re-flagged value.
                val next = _profiles.value.firstOrNull { u -> !u.aguardaMinhaDecisao }
                if (next != null) {
                    _currentProfile.value = next
                    loadMyPhoto(next)
                }
            }
        }
    }

    // Segunda chance
    private val _emSegundaChance = MutableStateFlow(false)

    /**
     * True while the deck holds the second chance cards; it changes how likes are counted and
     * charged in swipe.
     */
    val emSegundaChance = _emSegundaChance.asStateFlow()

    /**
     * Remaining second chance likes, set from the deck response and from daily limits and lowered
     * by confirmed second chance likes.
     */
    private val _segundaChanceRestante = MutableStateFlow(0)

    val segundaChanceRestante = _segundaChanceRestante.asStateFlow()

    // Estado do envio de DM
    internal val _dmSendState = MutableStateFlow<DmSendState>(DmSendState.Idle)

    /**
     * Idle until a send starts; DM senders move it through Sending to Success, Error or Blocked,
     * and resetDmSendState returns it to Idle.
     */
    val dmSendState = _dmSendState.asStateFlow()

    /** Estado da conversa */
    data class ConversaStatus(
        val conversaId: Long,
        val liberada: Boolean,
        val reason: String,
        val matchConfirmado: Boolean,
        val mensagensTrocadas: Int,
        val cooldownSegundos: Long,
        val requerCurtirDeVoltaAposMensagem: Boolean
    )

    /** Resultado do swipe */
    sealed class SwipeResult {
        data class MatchReal(val matchId: Long) : SwipeResult()
        data object AguardandoVoto : SwipeResult()
        data class MatchAutomaticoIA(val matchId: Long) : SwipeResult()
        data class Rejeitado(val votosNecessarios: Int) : SwipeResult()
        data class Erro(val mensagem: String) : SwipeResult()
    }

    private val _lastMatchId = MutableStateFlow<Long?>(null)

    private val _matchPixRequestId = MutableStateFlow<Long?>(null)

    private val _matchPixStatus = MutableStateFlow("PENDING")

    private val _bypassValidation = MutableStateFlow(false)

    private var loadDailyLimitsTrigger = 0

    private val _requiresPixPayment = MutableStateFlow(false)

    private val _isGoldProfile = MutableStateFlow(false)

    private val _matchCount = MutableStateFlow(0)

    private val _upgradeRequired = MutableStateFlow<UpgradeRequired?>(null)

    private val _directMessagePixUi = MutableStateFlow(DirectMessagePixUiState())

    private val _conversaStatus = MutableStateFlow<ConversaStatus?>(null)

    /**
     * Sends the message held during payment; couple targets get one attempt, user targets up to
     * six, and the outcome is written to _dmSendState rather than returned.
     */
    private suspend fun deliverPaidDirectMessageWithRetry(toUserId: Long, text: String) {
        _dmSendState.value = DmSendState.Sending
        // IDs negativos identificam perfis de casal
        if (toUserId < 0L) {
            // Negating the id gives the couple profile id, so -17 sends to couple 17.
            coupleProfileRepository.sendMessageToCouple(-toUserId, text)
                .onSuccess {
                    loadDailyLimits()
                    _dmSendState.value = DmSendState.Success
                }
                .onFailure { e ->
                    _dmSendState.value = DmSendState.Error(AppErrors.message(e, R.string.erro_ao_enviar_mensagem))
                }
            return
        }
        var lastState: DmSendState = DmSendState.Error(AppStrings.get(R.string.erro_ao_enviar_mensagem))
        // Each attempt waits first: 900 ms before the first and 1500 ms before the others, so six
        // attempts wait 900 + 5 × 1500 = 8400 ms in total.
        for (attempt in 0 until 6) {
            delay(if (attempt == 0) 900L else 1500L)
            val state: DmSendState = matchRepository.sendDirectMessage(toUserId, text).fold(
                onSuccess = {
                    loadDailyLimits()
                    DmSendState.Success
                },
                onFailure = { e ->
                    if (e is DirectMessageBlockedException) {
                        // The server's block code, message, reset time and match id pass to the UI
                        // unchanged.
                        DmSendState.Blocked(e.blockCode, e.userMessage, e.resetAt, e.matchId)
                    } else {
                        DmSendState.Error(AppErrors.message(e, R.string.erro_desconhecido))
                    }
                }
            )
            if (state is DmSendState.Success) {
                _dmSendState.value = state
                return
            }
            // Kept so that, once all six attempts are spent, the last Blocked state is published
            // instead of the generic error.
            lastState = state
            // O pagamento pode ainda não ter sido refletido no servidor: tenta de novo
            val retryable = state is DmSendState.Blocked &&
                (state.code == "PLAN_REQUIRED" || state.code == "DAILY_LIMIT_EXCEEDED")
            // Any error other than the two plan or quota codes, including plain network errors, is
            // published at once without retrying.
            if (!retryable) {
                _dmSendState.value = state
                return
            }
        }
        _dmSendState.value = lastState
    }

    // Intercala as duas listas proporcionalmente
    private fun intercalar(maior: List<UserProfile>, menor: List<UserProfile>): List<UserProfile> {
        if (menor.isEmpty()) return maior
        if (maior.isEmpty()) return menor
        val (base, sobras) = if (maior.size >= menor.size) maior to menor.toMutableList() else menor to maior.toMutableList()
        val ratio = (base.size.toFloat() / (sobras.size + 1)).coerceAtLeast(1f)
        val resultado = mutableListOf<UserProfile>()
        var sobraIdx = 0
        base.forEachIndexed { idx, e ->
            resultado += e
            while (sobraIdx < sobras.size && idx + 1 >= (sobraIdx + 1) * ratio) { resultado += sobras[sobraIdx]; sobraIdx++ }
        }
        // Appends any extra cards the loop did not place, so no card from either list is lost.
        resultado += sobras.drop(sobraIdx)
        return resultado
    }

    /**
     * Fresh means 0 ≤ elapsed < 15 minutes on the monotonic clock; an entry 14 minutes old passes,
     * one exactly 15 minutes old fails, and a negative elapsed also fails.
     */
    fun isRewindEntryFresh(entry: SwipeHistoryEntry, nowNanos: Long = System.nanoTime()): Boolean {
        val elapsed = nowNanos - entry.cachedAtNanos
        return elapsed >= 0L && elapsed < rewindCacheTtlNanos
    }

    /**
     * Drops stale entries, sets hasRewindableSwipe from the newest entry only, and schedules
     * itself again for the moment that entry expires. An unconfirmed newest entry therefore hides
     * any confirmed entries behind it until its request settles.
     */
    private fun refreshRewindCacheState() {
        rewindExpiryJob?.cancel()
        rewindExpiryJob = null
        val nanoTime = System.nanoTime()
        swipeHistory.removeAll { !isRewindEntryFresh(it, nanoTime) }
        val entry = swipeHistory.lastOrNull()?.takeIf { it.confirmed }
        _hasRewindableSwipe.value = entry != null
        if (entry != null) {
            val elapsed = (nanoTime - entry.cachedAtNanos).coerceAtLeast(0L)
            // Tempo restante em milissegundos, arredondado para cima
            val remainingMillis = ((rewindCacheTtlNanos - elapsed + 999_999L) / 1_000_000L).coerceAtLeast(1L)
            rewindExpiryJob = viewModelScope.launch {
                delay(remainingMillis)
                refreshRewindCacheState()
            }
        }
    }

    /**
     * Replaces the stored profile in matching entries through copy, which keeps their timestamp
     * and confirmed flag but creates new objects; a rewind holding the old entry then fails its
     * identity check.
     */
    private fun updateSwipeHistorySnapshots(updated: UserProfile) {
        swipeHistory.forEachIndexed { idx, entry ->
            if (entry.profile.id == updated.id) swipeHistory[idx] = entry.copy(profile = updated)
        }
    }

    /**
     * Removes every card tied to the vote, then shows the first card left, or none.
     */
    private fun removerCardDoVoto(voteId: Long) {
        _profiles.value = _profiles.value.filterNot { it.pendingVoteId == voteId }
        _currentProfile.value = _profiles.value.firstOrNull()
    }

    /**
     * Counts down once per second, so 3 publishes 3, then 2, 1 and 0 about three seconds later.
     */
    private fun startCooldownTimer(seconds: Long) {
        cooldownTickJob?.cancel()
        _cooldownSeconds.value = seconds
        cooldownTickJob = viewModelScope.launch {
            var remaining = seconds
            while (remaining > 0L) {
                delay(1000L)
                remaining--
                _cooldownSeconds.value = remaining
            }
        }
    }

    /**
     * Polls the transaction until it is settled or 450 checks have run: 2.5 s before the first and
     * 4 s before each later one, about 2.5 + 449 × 4 = 1798.5 s. Failed status requests and
     * unknown statuses keep the state PENDING.
     */
    private fun startDirectChatPolling(transactionId: Long, toUserId: Long, text: String) {
        directChatPollJob?.cancel()
        directChatPollJob = viewModelScope.launch {
            var attempts = 0
            while (isActive && attempts < 450 && _directChatPixStatus.value == "PENDING") {
                delay(if (attempts == 0) 2500L else 4000L)
                attempts++
                userRepository.getTransactionStatus(transactionId).onSuccess { tx ->
                    when (tx.status.uppercase(Locale.ROOT)) {
                        "APPROVED" -> {
                            _directChatPixStatus.value = "APPROVED"
                            // Runs inside the loop, so polling pauses through the send retries;
                            // the loop then ends because the status is no longer PENDING.
                            deliverPaidDirectMessageWithRetry(toUserId, text)
                        }
                        "REJECTED", "EXPIRED", "CANCELLED" ->
                            _directChatPixStatus.value = "EXPIRED"
                    }
                }
            }
            // Reached when the checks run out; a cancelled poll does not pass isActive and leaves
            // the status untouched.
            if (isActive && _directChatPixStatus.value == "PENDING") {
                _directChatPixStatus.value = "EXPIRED"
            }
        }
    }

    /**
     * Boosts the active couple profile when swiping as a couple, otherwise the user; the counter
     * drops locally at once and the server values arrive with loadDailyLimits.
     */
    fun activateBoost() {
        viewModelScope.launch {
            val activeCoupleId = _activeCoupleProfile.value?.id
            val result = if (_swipeActorType.value == "COUPLE" && activeCoupleId != null) {
                matchRepository.activateCoupleBoost(activeCoupleId)
            } else {
                matchRepository.activateBoost()
            }

            result
                .onSuccess {
                    _dailyLimits.value = _dailyLimits.value?.let {
                        // The count never goes below 0, and nothing changes when limits were never
                        // loaded.
                        it.copy(boostsRemaining = (it.boostsRemaining - 1).coerceAtLeast(0))
                    }
                    _actionMessage.value = if (_swipeActorType.value == "COUPLE") {
                        AppStrings.get(R.string.boost_do_dois_a_dois_ativado_por_60_minutos)
                    } else {
                        AppStrings.get(R.string.boost_ativado_por_60_minutos)
                    }
                    loadDailyLimits()
                }
                .onFailure { exception ->
                    _actionMessage.value = AppErrors.message(exception, R.string.boost_indisponivel)
                }
        }
    }

    // Consulta os limites até o rewind aparecer no saldo
    suspend fun aguardarPremioDeRewind(): Boolean {
        repeat(12) { tentativa ->
            if (tentativa > 0) delay(800)
            matchRepository.getDailyLimits().getOrNull()?.let { limits ->
                _dailyLimits.value = limits
                if (limits.rewindsRemaining > 0) {
                    adsManager.fetchAdsConfig()
                    return true
                }
            }
        }
        adsManager.fetchAdsConfig()
        return false
    }

    // Consulta os limites até o saldo de super likes passar do anterior
    suspend fun aguardarPremioDeSuperLike(saldoAnterior: Int): Boolean {
        repeat(12) { tentativa ->
            if (tentativa > 0) delay(800)
            matchRepository.getDailyLimits().getOrNull()?.let { limits ->
                _dailyLimits.value = limits
                if (limits.superLikesRemaining > saldoAnterior) {
                    adsManager.fetchAdsConfig()
                    return true
                }
            }
        }
        adsManager.fetchAdsConfig()
        return false
    }

    /**
     * Approves a partner's pending decision; on success the vote's card leaves the deck and
     * pending votes are reloaded, which also rebuilds partner-liked keys.
     */
    fun approveCoupleVote(voteId: Long) {
        viewModelScope.launch {
            matchRepository.approveCoupleVote(voteId)
                .onSuccess { result ->
                    _actionMessage.value = if (result.isMatch) {
                        AppStrings.get(R.string.match_confirmado_pelos_dois)
                    } else {
                        AppStrings.get(R.string.decisao_aprovada_e_enviada)
                    }
                    removerCardDoVoto(voteId)
                    _activeCoupleProfile.value?.let { loadPendingCoupleVotes(it.id) }
                }
                .onFailure { exception ->
                    _actionMessage.value = AppErrors.message(exception, R.string.nao_foi_possivel_aprovar)
                }
        }
    }

    /**
     * Returns the ad manager's result for the rewarded ad; callers then wait for the reward with
     * aguardarPremioDeRewind.
     */
    suspend fun assistirParaGanharRewind(activity: Activity): Boolean {
        return adsManager.showRewardedAd(activity, AdRewardType.REWIND)
    }

    suspend fun assistirParaGanharSuperLike(activity: Activity): Boolean {
        return adsManager.showRewardedAd(activity, AdRewardType.SUPERLIKE)
    }

    fun avisar(texto: String) {
        _actionMessage.value = texto
    }

    /**
     * Removes the card from the deck before the server call, and passes along the profile captured
     * first, which is null when the id was not in the deck.
     */
    fun blockProfile(userId: Long) {
        val profile = _profiles.value.firstOrNull { it.id == userId }
        _profiles.value = _profiles.value.filterNot { it.id == userId }
        _currentProfile.value = _profiles.value.firstOrNull()
        _actionMessage.value = AppStrings.get(R.string.usuario_bloqueado)

        viewModelScope.launch {
            blockProfileAction(profile, userId)
        }
    }

    // Mensagem por anúncio recompensado não é oferecida
    val mensagemPorAnuncioDisponivel: Boolean
        get() = false

    /**
     * Needs loaded config, ads shown, the rewind reward turned on and a remaining count above
     * zero; missing reward data counts as zero.
     */
    val rewindPorAnuncioDisponivel: Boolean
        get() {
            val config = adsManager.adsConfig.value
            return config != null && config.showAds && config.rewardRewindEnabled &&
                (config.rewards?.rewindRestante ?: 0) > 0
        }

    val superLikePorAnuncioDisponivel: Boolean
        get() {
            val config = adsManager.adsConfig.value
            return config != null && config.showAds && config.rewardSuperLikeEnabled &&
                (config.rewards?.superLikeRestante ?: 0) > 0
        }

    /**
     * Replaces the deck with the second chance cards; an empty response keeps the current deck and
     * only shows a message.
     */
    fun carregarSegundaChance() {
        viewModelScope.launch {
            matchRepository.secondChanceDeck()
                .onSuccess { response ->
                    if (response.profiles.isEmpty()) {
                        _actionMessage.value = AppStrings.get(R.string.segunda_chance_vazia)
                    } else {
                        _emSegundaChance.value = true
                        _segundaChanceRestante.value = response.remaining
                        _profiles.value = response.profiles
                        _currentProfile.value = response.profiles.firstOrNull()
                    }
                }
                .onFailure { error ->
                    _actionMessage.value = AppErrors.message(error, R.string.erro_ao_carregar_segunda_chance)
                }
        }
    }

    /**
     * Only zeroes the value so swipes are allowed again; it does not cancel cooldownTickJob.
     */
    fun checkCooldown() {
        _cooldownSeconds.value = 0L
    }

    fun clearActionMessage() {
        _actionMessage.value = null
    }

    fun clearDirectChatCheckoutUrl() {
        _directChatCheckoutUrl.value = null
    }

    /**
     * Cancels the poll before resetting status to PENDING, so a running poll cannot overwrite the
     * reset.
     */
    fun clearDirectChatPixPayment() {
        directChatPollJob?.cancel()
        _directChatPixPayment.value = null
        _directChatPixStatus.value = "PENDING"
    }

    fun clearProgrammaticSwipe() {
        _programmaticSwipe.value = null
    }

    // Limpa a animação apenas se ainda for a mesma que foi disparada
    fun clearRewindAnimation(animationId: Long) {
        val current = _rewindAnimation.value
        if (current != null && current.animationId == animationId) {
            _rewindAnimation.value = null
        }
    }

    /**
     * refreshRewindCacheState then sees an empty history, clears hasRewindableSwipe and cancels
     * the expiry job.
     */
    fun clearRewindHistory() {
        swipeHistory.clear()
        _rewindAnimation.value = null
        refreshRewindCacheState()
    }

    fun dismissMatchAnimation() {
        _showMatchAnimation.value = false
        _matchedProfile.value = null
        _matchedMatchId.value = null
    }

    /**
     * On failure the previous limits and second chance count stay as they were.
     */
    fun loadDailyLimits() {
        viewModelScope.launch {
            matchRepository.getDailyLimits()
                .onSuccess { limits ->
                    _dailyLimits.value = limits
                    _segundaChanceRestante.value = limits.secondChanceRemaining
                }
        }
    }

    fun loadDirectChatConfig() {
        viewModelScope.launch {
            userRepository.getDirectChatConfig()
                .onSuccess { config ->
                    _directChatConfig.value = config
                }
        }
    }

    /**
     * Carrega os votos pendentes do casal, os perfis desses votos e as chaves dos
     * perfis que o parceiro já curtiu e esperam o meu voto.
     */
    fun loadPendingCoupleVotes(coupleProfileId: Long) {
        // Only votes with status WAITING_PARTNER that this user did not start become partner-liked
        // keys; if the user id lookup fails, no vote is filtered out by initiator. A failed vote
        // request leaves all three flows as they were.
        viewModelScope.launch {
            matchRepository.getPendingCoupleVotes(coupleProfileId).onSuccess { pending ->
                _pendingCoupleVotes.value = pending
                _perfisDosVotos.value = runCatching { matchRepository.perfisDosVotos(pending) }
                    .getOrDefault(emptyMap())
                val meuUserId = runCatching { sessionManager.userId.first() }.getOrNull()
                _partnerLikedKeys.value = pending
                    .filter { it.status.equals("WAITING_PARTNER", ignoreCase = true) }
                    .filterNot { meuUserId != null && it.initiatedByUserId == meuUserId }
                    .map { it.targetProfileType.uppercase() + ":" + it.targetProfileId }
                    .toSet()
            }
        }
    }

    /**
     * Loads one deck: fetches session, couple state and preference, then both pools, merges them
     * and decides between showing cards, keeping the old deck or reporting an error. isLoading
     * covers the whole run.
     */
    fun loadProfiles(query: DiscoverQuery? = null) {
        // Passing null keeps the stored filters in lastQuery, but the requests below read the
        // query parameter itself.
        lastQuery = query ?: lastQuery
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // Atualiza o ator do swipe em paralelo, sem bloquear o deck.
                launch { syncCoupleActor() }

                // Usuário, casal e preferência em paralelo.
                val (coupleUserId, coupleStateResult, prefResult) = coroutineScope {
                    val userIdDeferred = async { sessionManager.userId.first() }
                    val coupleStateDeferred = async { runCatching { matchRepository.getCurrentCouple() } }
                    val prefDeferred = async { runCatching { matchRepository.getCoupleDiscoverPreference() } }
                    Triple(userIdDeferred.await(), coupleStateDeferred.await(), prefDeferred.await())
                }

                // A failed couple state request leaves the previous active couple profile in
                // place.
                coupleStateResult.onSuccess { state ->
                    _activeCoupleProfile.value = state.profile?.takeIf {
                        it.status.equals("ACTIVE", ignoreCase = true) && it.discoverable
                    }
                }

                val coupleSwipe = _swipeActorType.value == "COUPLE"
                val activeCoupleProfileId = _activeCoupleProfile.value?.id
                val coupleDecidePreference = prefResult.getOrNull()
                val deckCasaisFeatureEnabled = coupleDecidePreference?.enabled == true
                val onlyCouplesMode = deckCasaisFeatureEnabled &&
                    coupleDecidePreference?.onlyCouples == true
                _onlyCouplesMode.value = onlyCouplesMode

                // Duas pools em paralelo (individual e de casais); a falha de cada uma fica guardada à parte.
                var loadError: Throwable? = null
                var coupleError: Throwable? = null
                // Failures are caught per pool, so one pool can fail while the other still fills
                // the deck.
                val (individualProfiles, coupleProfiles) = coroutineScope {
                    val individualDeferred = async {
                        if (onlyCouplesMode) {
                            emptyList<UserProfile>()
                        } else {
                            runCatching {
                                // The two pool requests differ only in activeCoupleProfileId: null
                                // here, the active couple id in the couple pool.
                                matchRepository.getDiscoverInfinite(
                                    userId = coupleUserId,
                                    activeCoupleProfileId = null,
                                    source = query?.source,
                                    zodiacFilter = query?.zodiacFilter,
                                    relationFilter = query?.relationFilter,
                                    radiusKm = query?.radiusKm,
                                    sameCity = query?.sameCity == true,
                                    query = query,
                                )
                            }.onFailure { loadError = it }.getOrDefault(emptyList())
                        }
                    }
                    val coupleDeferred = async {
                        // The couple pool is requested when the couple deck feature is enabled or
                        // when swiping as a couple, even if the feature is off.
                        if (deckCasaisFeatureEnabled || coupleSwipe) {
                            runCatching {
                                matchRepository.getDiscoverInfinite(
                                    userId = coupleUserId,
                                    activeCoupleProfileId = activeCoupleProfileId,
                                    source = query?.source,
                                    zodiacFilter = query?.zodiacFilter,
                                    relationFilter = query?.relationFilter,
                                    radiusKm = query?.radiusKm,
                                    sameCity = query?.sameCity == true,
                                    query = query,
                                )
                            }.onFailure { coupleError = it }.getOrDefault(emptyList())
                        } else {
                            emptyList<UserProfile>()
                        }
                    }
                    individualDeferred.await() to coupleDeferred.await()
                }

                // No modo casais, ou com o casal como ator e a pool individual vazia,
                // a falha da pool de casais passa a ser a falha do deck.
                if (coupleError != null && (onlyCouplesMode || coupleSwipe && individualProfiles.isEmpty())) {
                    loadError = coupleError
                }

                // A location error from either pool requests location and clears any shown load
                // error.
                if (loadError is LocationRequiredException || coupleError is LocationRequiredException) {
                    _pedidoDeLocalizacao.tryEmit(Unit)
                    _loadError.value = null
                }

                _deckRelaxations.value = matchRepository.ultimoRelaxamento
                // distinctBy keeps the first card for each type and id pair, so a profile present
                // in both pools appears once.
                val brickProfiles = intercalar(individualProfiles, coupleProfiles)
                    .distinctBy { "${it.profileType}:${it.profileId}" }
                _deckEmptyReason.value = if (brickProfiles.isEmpty()) matchRepository.motivoDeckVazio else null

                // Perfis que o parceiro já curtiu sobem para o topo.
                val liked = _partnerLikedKeys.value
                val profiles = if (liked.isNotEmpty()) {
                    // sortedBy is stable, so [A, B*, C, D*] with B and D liked becomes [B*, D*, A,
                    // C].
                    brickProfiles.sortedBy { if ("${it.profileType}:${it.profileId}" in liked) 0 else 1 }
                } else {
                    brickProfiles
                }

                val error = loadError
                // When nothing loaded and an error exists, the current deck stays on screen; an
                // empty result without an error replaces the deck with an empty one.
                if (profiles.isEmpty() && error != null) {
                    // Sem localização, o pedido de permissão já foi emitido: nada de mensagem de erro.
                    if (error !is LocationRequiredException) {
                        val msg = AppErrors.message(error, com.lanrora.application.R.string.erro_ao_carregar_perfis)
                        _actionMessage.value = msg
                        // The blocking error state appears only when no cards are already on
                        // screen; otherwise the message alone reports the failure.
                        if (_profiles.value.isEmpty()) {
                            _loadError.value = msg
                        }
                    }
                } else {
                    _profiles.value = profiles
                    _currentProfile.value = profiles.firstOrNull()
                    _loadError.value = null
                }
                // Pending votes reload whenever a couple profile was active during this load,
                // whatever the deck outcome.
                if (activeCoupleProfileId != null) {
                    loadPendingCoupleVotes(activeCoupleProfileId)
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Mostra o intersticial, se ele já carregou.
     */
    fun mostrarIntersticial(activity: Activity) {
        // Shows nothing while a rewarded ad is on screen or no interstitial has loaded; the
        // callback is set before show so the ad manager hears about the ad's full screen events.
        val ad = adsManager.interstitialAd
        if (ad == null || adsManager.isRewardedShowing) return
        ad.fullScreenContentCallback = FullScreenCallback(adsManager)
        ad.show(activity)
    }

    /**
     * Starts a direct chat purchase. PIX needs a QR code and a numeric transaction id before
     * polling starts; other methods need a checkout URL and poll only when the id parses. The
     * return@onSuccess calls leave only the lambda, so finally always resets both loading flags.
     */
    fun purchaseDirectChat(toUserId: Long, text: String, method: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _actionMessage.value = null
            _directChatCheckoutUrl.value = null
            _directChatPixStatus.value = "PENDING"
            if (method == "pix") {
                _directChatPixPayment.value = null
                _isGeneratingDirectChatPix.value = true
            }
            try {
                userRepository.purchaseDirectChat(toUserId, method)
                    .onSuccess { payment ->
                        val transactionId = payment.transactionId?.toLongOrNull()
                        if (method == "pix") {
                            val qr = payment.pixQrCodeBase64
                            if (qr == null || transactionId == null) {
                                _actionMessage.value = AppStrings.get(R.string.nao_foi_possivel_gerar_o_qr_code_pix_tente)
                                return@onSuccess
                            }
                            _directChatPixPayment.value = DirectChatPixPaymentUi(
                                transactionId,
                                qr,
                                payment.pixCopiaECola ?: "",
                                payment.amount
                            )
                            startDirectChatPolling(transactionId, toUserId, text)
                            return@onSuccess
                        }

                        val checkoutUrl = payment.checkoutUrl
                        if (checkoutUrl == null) {
                            _actionMessage.value = AppStrings.get(R.string.resposta_invalida_do_pagamento)
                            return@onSuccess
                        }
                        _directChatCheckoutUrl.value = checkoutUrl
                        transactionId?.let { startDirectChatPolling(it, toUserId, text) }
                    }
                    .onFailure { _actionMessage.value = AppErrors.message(it, R.string.erro_ao_desbloquear_chat) }
            } finally {
                _isGeneratingDirectChatPix.value = false
                _isLoading.value = false
            }
        }
    }

    /** Compra do desbloqueio do ChatDireto via Google Play. */
    fun purchaseDirectChatViaPlay(activity: Activity, toUserId: Long, text: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _actionMessage.value = null
            _directChatPixStatus.value = "PENDING"

            playBillingManager.buyDirectChat(activity, toUserId, text)
                .onSuccess { transactionId ->
                    _actionMessage.value = "Compra registrada no Google Play. Liberando chat..."
                    startDirectChatPolling(transactionId, toUserId, text)
                }
                .onFailure { err ->
                    val msg = err.message
                    // A cancelled purchase shows no message
                    if (!msg.equals("Compra cancelada", ignoreCase = true)) {
                        _actionMessage.value = msg ?: AppStrings.get(R.string.erro_ao_desbloquear_chat)
                    }
                }

            _isLoading.value = false
        }
    }

    /**
     * Couple cards get no visit record; a card not in the deck has a null type, the null-safe
     * equals returns false, and the visit is still recorded.
     */
    fun recordProfileVisit(userId: Long) {
        val profile = _profiles.value.find { it.id == userId }
        if (profile?.profileType.equals("COUPLE", ignoreCase = true)) return
        viewModelScope.launch {
            matchRepository.recordVisit(userId)
        }
    }

    /**
     * Only triggers a profile fetch; this method reads nothing from its result.
     */
    fun refreshPremiumState() {
        viewModelScope.launch {
            userRepository.getMyProfile()
        }
    }

    /**
     * Rejects a partner's decision, removes its card and reloads pending votes, as
     * approveCoupleVote does.
     */
    fun rejectCoupleVote(voteId: Long) {
        viewModelScope.launch {
            matchRepository.rejectCoupleVote(voteId)
                .onSuccess {
                    _actionMessage.value = AppStrings.get(R.string.decisao_recusada)
                    removerCardDoVoto(voteId)
                    _activeCoupleProfile.value?.let { loadPendingCoupleVotes(it.id) }
                }
                .onFailure { _actionMessage.value = AppErrors.message(it, R.string.nao_foi_possivel_recusar) }
        }
    }

    /**
     * Sends the first photo of the reported card when it is in the deck, otherwise null.
     */
    fun reportProfile(userId: Long, reason: String, descricao: String?) {
        val profile = _profiles.value.find { it.id == userId }
        viewModelScope.launch {
            matchRepository.reportProfile(userId, reason, descricao, profile?.photos?.firstOrNull())
                .onSuccess { _actionMessage.value = AppStrings.get(R.string.denuncia_enviada_com_sucesso) }
                .onFailure { _actionMessage.value = AppErrors.message(it, R.string.nao_foi_possivel_enviar_a_denuncia_tente) }
        }
    }

    fun resetDmSendState() { _dmSendState.value = DmSendState.Idle }

    /** Seta manualmente o tipo de ator e recarrega a fila. */
    fun setSwipeActorType(type: String, query: DiscoverQuery) {
        val target = if (type.equals("COUPLE", ignoreCase = true) && _activeCoupleProfile.value != null) "COUPLE" else "INDIVIDUAL"
        if (_swipeActorType.value == target) return
        _swipeActorType.value = target
        clearRewindHistory()  // o histórico de rewind do modo anterior não pertence ao novo modo
        _profiles.value = emptyList()
        _currentProfile.value = null
        loadProfiles(query)
    }

    /** Mantém o ator do swipe coerente com o perfil de casal atual. */
    private suspend fun syncCoupleActor() {
        loadCoupleState().onSuccess(::applyCoupleState)
    }

    /** Relê o perfil de casal (do cache, salvo com force) quando ele muda. */
    private suspend fun refreshProfile(force: Boolean) {
        coupleProfileRepository.getState(forceRefresh = force).onSuccess(::applyCoupleState)
    }

    /**
     * Unlike setSwipeActorType, falling back to INDIVIDUAL here clears neither the deck nor the
     * rewind history.
     */
    private fun applyCoupleState(state: CoupleProfileState) {
        val ativo = state.profile?.takeIf { it.status.equals("ACTIVE", ignoreCase = true) && it.discoverable }
        _activeCoupleProfile.value = ativo
        if (ativo == null && _swipeActorType.value == "COUPLE") _swipeActorType.value = "INDIVIDUAL"
    }

    /** Garante a foto principal do próprio usuário (usada na animação de match) ao trocar de carta. */
    private fun loadMyPhoto(@Suppress("UNUSED_PARAMETER") shown: UserProfile) {
        if (_myMainPhoto.value != null) return
        viewModelScope.launch {
            userRepository.getMyProfile().onSuccess { me -> _myMainPhoto.value = me.photos.firstOrNull() }
        }
    }

    /** Atualiza a foto principal do próprio usuário */
    fun setMyMainPhoto(url: String?) {
        _myMainPhoto.value = url
    }

    /**
     * Undoes the newest confirmed swipe. The checks before launch give quick feedback; inside the
     * mutex they run again, because a swipe may have settled meanwhile and the entry must still be
     * the same object. The card returns only after the server confirms the same target and type.
     */
    fun rewind() {
        if (_isRewinding.value) return
        refreshRewindCacheState()
        val entry = swipeHistory.lastOrNull()?.takeIf { it.confirmed && isRewindEntryFresh(it) }
        if (entry == null) {
            // Sem swipe confirmado e recente na sessão: não há o que desfazer.
            _actionMessage.value = AppStrings.get(R.string.rewind_disponivel_apenas_para_cards_desta_sessao_nos_ultimos)
            return
        }
        // Sem rewinds restantes: oferece o rewind por anúncio quando disponível.
        if ((_dailyLimits.value?.rewindsRemaining ?: 1) <= 0) {
            if (rewindPorAnuncioDisponivel) {
                _ofertaDeRewindPorAnuncio.tryEmit(Unit)
            } else {
                _actionMessage.value = AppStrings.get(R.string.voce_usou_todos_os_rewinds_disponiveis)
            }
            return
        }

        // ── O card só é restaurado depois da confirmação do servidor ──
        _programmaticSwipe.value = null
        // Set before launching so swipe and triggerSwipe are refused until the finally block below
        // clears it.
        _isRewinding.value = true
        viewModelScope.launch {
            try {
            swipeMutex.withLock {
                refreshRewindCacheState()
                val current = swipeHistory.lastOrNull()
                val ready = current?.takeIf {
                    it === entry && it.confirmed && isRewindEntryFresh(it)
                }
                if (ready == null) {
                    _actionMessage.value = AppStrings.get(R.string.este_card_nao_esta_mais_disponivel_para_rewind)
                    return@withLock
                }

                // ── Backend-first contra a MESMA tupla exibida/salva no histórico ──
                val actor = _swipeActorType.value
                // For a couple actor the id is the active couple profile's, and it may be null;
                // for an individual actor it is the session user id.
                val actorId: Long? = if (actor == "COUPLE")
                    _activeCoupleProfile.value?.id
                else
                    sessionManager.userId.first()

                // Sem actorId o rewind cai no desfazer simples pelo id do card.
                val undoResult = if ((actor == "COUPLE" || !ready.profile.profileType.equals("INDIVIDUAL", ignoreCase = true)) && actorId != null) {
                    // Used when swiping as a couple or when the card is not an individual; the
                    // response is checked against the card's profile id and type, then converted
                    // so the check below compares the card id.
                    matchRepository.undoProfileSwipe(
                        actorType = actor,
                        actorId = actorId,
                        sourceProfileType = ready.profile.profileType,
                        targetProfileId = ready.profile.profileId,
                        swipeType = ready.type
                    ).mapCatching { response ->
                        if (response.targetProfileId != ready.profile.profileId ||
                            !response.targetProfileType.equals(ready.profile.profileType, ignoreCase = true)
                        ) throw IllegalArgumentException(AppStrings.get(R.string.o_servidor_restaurou_um_card_diferente))
                        UndoSwipeResponse(
                            swipedId = ready.profile.id,
                            type = response.type,
                            matchRemoved = false
                        )
                    }
                } else {
                    // Fallback for individual cards, or when no actor id exists, undoing by the
                    // card's id and swipe type.
                    matchRepository.undoLastSwipe(ready.profile.id, ready.type)
                }

                // A failure leaves history and deck unchanged and reloads limits, since the server
                // may have changed them.
                val response = undoResult.getOrElse { error ->
                    loadDailyLimits()
                    _actionMessage.value = AppErrors.message(error, R.string.rewind_indisponivel)
                    return@withLock
                }
                // A mismatched id or type restores no card, and the entry stays in history.
                if (response.swipedId != ready.profile.id || !response.type.equals(ready.type, ignoreCase = true)) {
                    refreshRewindCacheState()
                    _actionMessage.value = AppStrings.get(R.string.o_servidor_nao_confirmou_o_card_esperado_nenhum_card)
                    return@withLock
                }

                swipeHistory.remove(ready)
                refreshRewindCacheState()
                val p = ready.profile
                // Moves the card to the front, dropping any other copy with the same id.
                _profiles.value = listOf(p) + _profiles.value.filter { it.id != p.id }
                _currentProfile.value = p
                val restoredAction = response.type.uppercase()
                val animationDirection = when (restoredAction) {
                    "LIKE" -> SwipeDirection.RIGHT
                    "SUPERLIKE" -> SwipeDirection.UP
                    else -> SwipeDirection.LEFT
                }
                _rewindAnimation.value = RewindAnimation(
                    profileId = p.id,
                    direction = animationDirection,
                    photoIndex = ready.photoIndex,
                    animationId = System.nanoTime()
                )
                // Refunds the undone action and spends a rewind; with rewinds 3 and likes 5,
                // undoing a LIKE gives rewinds 2 and likes 6. Rewinds never go below 0, and
                // nothing changes when limits are null.
                _dailyLimits.value = _dailyLimits.value?.let { limits ->
                    val rewinds = (limits.rewindsRemaining - 1).coerceAtLeast(0)
                    when (restoredAction) {
                        "LIKE" -> limits.copy(likesRemaining = limits.likesRemaining + 1, rewindsRemaining = rewinds)
                        "SUPERLIKE" -> limits.copy(superLikesRemaining = limits.superLikesRemaining + 1, rewindsRemaining = rewinds)
                        else -> limits.copy(rewindsRemaining = rewinds)
                    }
                }
                _actionMessage.value = when (restoredAction) {
                    "LIKE" -> AppStrings.get(R.string.curtida_desfeita)
                    "SUPERLIKE" -> AppStrings.get(R.string.super_like_desfeito)
                    else -> AppStrings.get(R.string.descarte_desfeito)
                }
                loadDailyLimits()
            }
            } finally {
                _isRewinding.value = false
            }
        }
    }

    /**
     * Moves the state to Sending before launching, so the UI sees it at once, even before the
     * request starts.
     */
    fun sendDirectMessage(toUserId: Long, text: String) {
        _dmSendState.value = DmSendState.Sending
        viewModelScope.launch {
            sendDirectMessageRequest(toUserId, text)
        }
    }

    /**
     * Handles one swipe in two phases: local changes happen at once (card removed, history entry
     * added, quota lowered, interstitial counted), then the server call runs under swipeMutex and
     * confirms, refunds or reverts them. A card that is not in the deck is ignored.
     */
    fun swipe(userId: Long, type: String, photoIndex: Int) {
        if (_cooldownSeconds.value > 0 || _isRewinding.value) return
        // Capturamos o perfil ANTES de qualquer mutação do feed. Daqui em diante
        // esta referência descreve exatamente a carta sobre a qual o gesto ocorreu,
        // independente de estados visuais da animação ainda estarem resolvendo.
        val profileEnviado = _profiles.value.firstOrNull { it.id == userId } ?: return
        val emModoSegundaChance = _emSegundaChance.value
        // Couple rules apply when swiping as a couple or when the target card is a couple profile.
        val coupleSwipeActive = _swipeActorType.value.equals("COUPLE", ignoreCase = true) ||
                profileEnviado.profileType.equals("COUPLE", ignoreCase = true)

        if (type.equals("SUPERLIKE", ignoreCase = true)) {
            val limits = _dailyLimits.value
            // Limits that were never loaded count as one Super Like left, so the swipe goes ahead.
            if ((limits?.superLikesRemaining ?: 1) < 1) {
                if (coupleSwipeActive) {
                    _coupleSuperLikeUpgradePrompt.tryEmit("Para enviar Super Like no Dois a Dois, os dois precisam ter Super Like disponível. Atualize seu plano para continuar.")
                } else if (superLikePorAnuncioDisponivel) {
                    _ofertaDeSuperLikePorAnuncio.tryEmit(Unit)
                } else {
                    _actionMessage.value = "Você atingiu o limite diário de Super Likes. Conheça os planos para ganhar mais."
                }
                return
            }
        }

        // Se o backend recusar, revertemos o feed local usando o perfil capturado,
        // sem depender do índice atual ou da carta visual.
        _profiles.value = _profiles.value.filter { it.id != userId }
        _currentProfile.value = _profiles.value.firstOrNull()
        val historyEntry = SwipeHistoryEntry(
            profile = profileEnviado,
            type = type.uppercase(),
            photoIndex = photoIndex.coerceAtLeast(0)
        )
        // Removes older entries for the same card, so history keeps one entry per profile.
        swipeHistory.removeAll { it.profile.id == userId }
        swipeHistory.addLast(historyEntry)
        // Caps history at 12; the thirteenth swipe drops the oldest entry.
        while (swipeHistory.size > swipeHistoryLimit) {
            swipeHistory.removeFirst()
        }
        // The new entry is unconfirmed, so this turns hasRewindableSwipe off until the server
        // responds.
        refreshRewindCacheState()

        // Only likes outside second chance count toward the interstitial, and only while ads are
        // shown to a user who is not ad-free.
        if (!emModoSegundaChance && type.equals("LIKE", ignoreCase = true)) {
            // Conta os likes para decidir quando pedir um intersticial.
            val config = adsManager.adsConfig.value
            var pedirIntersticial = false
            if (config != null && config.showAds && !adsManager.isAdFree) {
                adsManager.contadorIntersticial += 1
                // The threshold is at least 5, so swipesPerInterstitial 3 acts as 5, and the ad
                // starts loading two likes early, on the third.
                val limiar = config.swipesPerInterstitial.coerceAtLeast(5)

                if (adsManager.contadorIntersticial == (limiar - 2)) {
                    adsManager.loadInterstitial()
                }
                if (adsManager.contadorIntersticial >= limiar) {
                    val prefs = adsManager.prefs
                    // Skips the ad and restarts the count while skipFirstSession is set and the
                    // stored session count is 1 or less.
                    val pularPorPrimeiraSessao = config.skipFirstSession &&
                            prefs.getInt("sessoes", 0) <= 1
                    if (pularPorPrimeiraSessao) {
                        adsManager.contadorIntersticial = 0
                    } else {
                        val diaSalvo = prefs.getString("dia", null)
                        val hoje = LocalDate.now().toString()
                        // The daily count applies only when the stored day equals today's ISO
                        // date; a new day counts as zero shown.
                        val exibidosHoje = if (diaSalvo == hoje) {
                            prefs.getInt("intersticiais_no_dia", 0)
                        } else {
                            0
                        }
                        val capDiarioOk = exibidosHoje < config.interstitialDailyCap
                        val msDesdeUltimo = System.currentTimeMillis() -
                                prefs.getLong("ultimo_intersticial_em", 0L)
                        // With a 60 s minimum interval and the last ad 30 s ago, 30,000 ms <
                        // 60,000 ms fails and the count restarts.
                        val intervaloOk = msDesdeUltimo >= config.interstitialMinIntervalSeconds * 1000L

                        if (!capDiarioOk || !intervaloOk) {
                            adsManager.contadorIntersticial = 0
                        } else {
                            if (adsManager.interstitialAd == null) {
                                adsManager.loadInterstitial()
                                // Sets the count one short of the threshold, so the very next like
                                // checks again, by which time the ad may have loaded.
                                adsManager.contadorIntersticial = (limiar - 1).coerceAtLeast(0)
                            } else {
                                adsManager.contadorIntersticial = 0
                                pedirIntersticial = true
                            }
                        }
                    }
                }
            }
            if (pedirIntersticial) {
                _pedidoDeIntersticial.tryEmit(Unit)
            }
        }
        // Durante a Segunda Chance o like não consome a cota diária.
        if (!emModoSegundaChance || type != "LIKE") {
            _dailyLimits.value = _dailyLimits.value?.let { d ->
                when (type) {
                    "LIKE" -> d.copy(likesRemaining = (d.likesRemaining - 1).coerceAtLeast(0))
                    "SUPERLIKE" -> d.copy(superLikesRemaining = (d.superLikesRemaining - 1).coerceAtLeast(0))
                    else -> d
                }
            }
        }
        viewModelScope.launch {
            swipeMutex.withLock {
                val actorType = _swipeActorType.value
                // For a couple actor the id is the active couple profile's, and it may be null;
                // for an individual actor it is the session user id.
                val actorId = if (actorType == "COUPLE") _activeCoupleProfile.value?.id else sessionManager.userId.first()
                // The profile swipe endpoint is used when swiping as a couple or when the target
                // is not an individual; other swipes go to the plain endpoint, whose result is
                // tagged SENT.
                val coupleTarget = actorType == "COUPLE" || !profileEnviado.profileType.equals("INDIVIDUAL", ignoreCase = true)
                val resultado = if (coupleTarget && actorId != null) {
                    matchRepository.profileSwipe(
                        actorType,
                        actorId,
                        profileEnviado.profileType,
                        profileEnviado.profileId,
                        type
                    ).map { body ->
                        SwipeResponse(body.isMatch, body.match, body.type, body.created) to body.status
                    }
                } else {
                    matchRepository.swipe(profileEnviado.profileId, type, emModoSegundaChance).map { it to "SENT" }
                }

                resultado.fold(
                    onSuccess = { (swipe, status) ->
                        if (!swipe.created) {
                            swipeHistory.remove(historyEntry)
                            if (status != "WAITING_PARTNER" && (!emModoSegundaChance || type != "LIKE")) {
                                _dailyLimits.value = _dailyLimits.value?.let { d ->
                                    when (type) {
                                        "LIKE" -> d.copy(likesRemaining = d.likesRemaining + 1)
                                        "SUPERLIKE" -> d.copy(superLikesRemaining = d.superLikesRemaining + 1)
                                        else -> d
                                    }
                                }
                                loadDailyLimits()
                            }
                        } else {
                            // Only a created swipe becomes rewindable, since rewind reads this
                            // flag.
                            historyEntry.confirmed = true
                            if (emModoSegundaChance && type == "LIKE") {
                                _segundaChanceRestante.value = (_segundaChanceRestante.value - 1).coerceAtLeast(0)
                                // Running out of second chance cards returns to the normal deck
                                // with the stored filters.
                                if (_profiles.value.isEmpty()) {
                                    _actionMessage.value = AppStrings.get(R.string.segunda_chance_vazia)
                                    voltarDeckNormal()
                                }
                            }
                        }
                        refreshRewindCacheState()
                        if (status == "WAITING_PARTNER") {
                            _actionMessage.value = AppStrings.get(R.string.aguardando_a_outra_pessoa_aprovar_esta_decisao)
                            _activeCoupleProfile.value?.let { loadPendingCoupleVotes(it.id) }
                            _dailyLimits.value = _dailyLimits.value?.let { d ->
                                when (type) {
                                    "LIKE" -> d.copy(likesRemaining = d.likesRemaining + 1)
                                    "SUPERLIKE" -> d.copy(superLikesRemaining = d.superLikesRemaining + 1)
                                    else -> d
                                }
                            }
                        }

                        // Aciona a explosão visual somente com o objeto recebido pelo repository.
                        if (swipe.created && swipe.isMatch) {
                            _matchedProfile.value = profileEnviado
                            _matchedMatchId.value = swipe.match?.id
                            _showMatchAnimation.value = true
                        }
                    },
                    onFailure = { error ->
                        // Nada é removido permanentemente antes da confirmação do backend.
                        swipeHistory.remove(historyEntry)
                        refreshRewindCacheState()
                        // Super Like de casal recusado por falta de saldo pede upgrade de plano.
                        val mensagemErro = error.message ?: ""
                        if (type.equals("SUPERLIKE", ignoreCase = true) &&
                            coupleSwipeActive &&
                            (
                                error is CoupleSuperLikeUpgradeRequiredException ||
                                    mensagemErro.contains("COUPLE_SUPERLIKE_UPGRADE_REQUIRED") ||
                                    mensagemErro.contains("402") ||
                                    mensagemErro.contains("Super Like")
                                )
                        ) {
                            _coupleSuperLikeUpgradePrompt.tryEmit("Para enviar Super Like no Dois a Dois, os dois precisam ter Super Like disponível. Atualize seu plano para continuar.")
                        } else {
                            _actionMessage.value = AppErrors.message(error, R.string.nao_foi_possivel_registrar_o_swipe)
                        }
                        loadDailyLimits()
                        val precisaDevolver = _profiles.value.none { it.id == profileEnviado.id }
                        if (precisaDevolver) {
                            _profiles.value = listOf(profileEnviado) + _profiles.value
                            _currentProfile.value = _profiles.value.firstOrNull()
                        }
                    }
                )
            }
        }
    }

    // Swipes are ignored while a cooldown is running or a rewind is in progress.
    fun triggerSwipe(direction: SwipeDirection) {
        // Sets a direction for observers; it stays set until clearProgrammaticSwipe or a rewind
        // clears it.
        if (_cooldownSeconds.value > 0 || _isRewinding.value) return
        _programmaticSwipe.value = direction
    }

    /**
     * Leaves second chance mode and reloads the normal deck with the stored filters.
     */
    fun voltarDeckNormal() {
        _emSegundaChance.value = false
        loadProfiles(lastQuery)
    }

    // ── Pagamento PIX do chat direto e estado de envio de DM ────────────
    data class DirectChatPixPaymentUi(
        val transactionId: Long,
        val qrCodeBase64: String,
        val copiaECola: String,
        val amount: String?,
    )

    /**
     * Outcomes of a direct message send; Blocked carries the server block code that
     * deliverPaidDirectMessageWithRetry reads to decide whether to retry.
     */
    sealed class DmSendState {
        object Idle    : DmSendState()
        object Sending : DmSendState()
        object Success : DmSendState()
        data class Error(val message: String)     : DmSendState()
        data class Blocked(val code: String, val message: String, val resetAt: String? = null, val matchId: Long? = null) : DmSendState()
    }

    // ── Histórico de swipes ─────────────────────────────────────────────
    data class SwipeHistoryEntry(
        val profile: UserProfile,
        val type: String,
        val photoIndex: Int,
        val cachedAtNanos: Long = System.nanoTime(),
        var confirmed: Boolean = false
    )
}

/**
 * Initial state for the direct message PIX flow: empty target, no QR code or transaction, status
 * PENDING and not loading.
 */
data class DirectMessagePixUiState(
    val targetLabel: String = "",
    val targetAvatarUrl: String = "",
    val pixCopiaECola: String? = null,
    val qrCodeImage: String? = null,
    val transactionId: Long? = null,
    val pixStatus: String = "PENDING",
    val isLoading: Boolean = false,
    val error: String? = null
)

/** Aviso de upgrade de plano pendente na descoberta (sem membros: nada o lê ainda). */
class UpgradeRequired
