package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.data.model.AdsConfig
import com.lanrora.data.model.CoupleProfileInfo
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
import unnamed.AdsManager

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    val matchRepository: MatchRepository,
    val userRepository: UserRepository,
    internal val sessionManager: SessionManager,
    internal val coupleProfileRepository: CoupleProfileRepository,
    private val adsManager: AdsManager,
    private val playBillingManager: PlayBillingManager
) : ViewModel() {

    private var cooldownTickJob: Job? = null
    private var directChatPollJob: Job? = null
    var lastQuery: DiscoverQuery? = null
    private var rewindExpiryJob: Job? = null

    /**
     * extraBufferCapacity = 1 lets one signal be buffered without suspending the sender. With
     * replay at 0, a signal sent while nobody collects is lost.
     */
    private val _pedidoDeIntersticial = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val pedidoDeIntersticial: SharedFlow<Unit> = _pedidoDeIntersticial.asSharedFlow()
    private val _pedidoDeLocalizacao = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val pedidoDeLocalizacao: SharedFlow<Unit> = _pedidoDeLocalizacao.asSharedFlow()
    private val adsConfig: StateFlow<AdsConfig> = adsManager.adsConfig
    private val _ofertaDeRewindPorAnuncio = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val ofertaDeRewindPorAnuncio: SharedFlow<Unit> = _ofertaDeRewindPorAnuncio.asSharedFlow()
    private val _ofertaDeSuperLikePorAnuncio = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val ofertaDeSuperLikePorAnuncio: SharedFlow<Unit> = _ofertaDeSuperLikePorAnuncio.asSharedFlow()
    internal val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())
    private val profiles: StateFlow<List<UserProfile>> = _profiles.asStateFlow()
    /**
     * Premium state is read straight from sessionManager rather than copied into a local flow.
     */
    val isPremium: StateFlow<Boolean> = sessionManager.premiumActive
    private val _directChatConfig = MutableStateFlow<DirectChatConfig?>(null)
    private val directChatConfig: StateFlow<DirectChatConfig?> = _directChatConfig.asStateFlow()
    private val _directChatPixPayment = MutableStateFlow<DirectChatPixPaymentUi?>(null)
    private val directChatPixPayment: StateFlow<DirectChatPixPaymentUi?> =
        _directChatPixPayment.asStateFlow()
    private val _isGeneratingDirectChatPix = MutableStateFlow(false)
    private val isGeneratingDirectChatPix: StateFlow<Boolean> = _isGeneratingDirectChatPix.asStateFlow()
    /**
     * The payment status starts as "PENDING" before any Pix charge exists.
     */
    private val _directChatPixStatus = MutableStateFlow("PENDING")
    private val directChatPixStatus: StateFlow<String> = _directChatPixStatus.asStateFlow()
    private val _directChatCheckoutUrl = MutableStateFlow<String?>(null)
    private val directChatCheckoutUrl: StateFlow<String?> = _directChatCheckoutUrl.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _loadError = MutableStateFlow<String?>(null)
    val loadError: StateFlow<String?> = _loadError.asStateFlow()
    internal val _currentProfile = MutableStateFlow<UserProfile?>(null)
    val currentProfile: StateFlow<UserProfile?> = _currentProfile.asStateFlow()
    private val _showMatchAnimation = MutableStateFlow(false)
    private val showMatchAnimation: StateFlow<Boolean> = _showMatchAnimation.asStateFlow()
    private val _matchedProfile = MutableStateFlow<UserProfile?>(null)
    private val matchedProfile: StateFlow<UserProfile?> = _matchedProfile.asStateFlow()
    private val _matchedMatchId = MutableStateFlow<Long?>(null)
    private val matchedMatchId: StateFlow<Long?> = _matchedMatchId.asStateFlow()
    private val _myMainPhoto = MutableStateFlow<String?>(null)
    private val myMainPhoto: StateFlow<String?> = _myMainPhoto.asStateFlow()
    /**
     * Zero means no cooldown is running.
     */
    internal val _cooldownSeconds = MutableStateFlow(0L)
    val cooldownSeconds: StateFlow<Long> = _cooldownSeconds.asStateFlow()
    private val _programmaticSwipe = MutableStateFlow<SwipeDirection?>(null)
    private val programmaticSwipe: StateFlow<SwipeDirection?> = _programmaticSwipe.asStateFlow()
    private val _rewindAnimation = MutableStateFlow<RewindAnimation?>(null)
    val rewindAnimation: StateFlow<RewindAnimation?> = _rewindAnimation.asStateFlow()
    private val _isRewinding = MutableStateFlow(false)
    val isRewinding: StateFlow<Boolean> = _isRewinding.asStateFlow()
    internal val _hasRewindableSwipe = MutableStateFlow(false)
    val hasRewindableSwipe: StateFlow<Boolean> = _hasRewindableSwipe.asStateFlow()
    private val _dailyLimits = MutableStateFlow<DailyLimits?>(null)
    private val dailyLimits: StateFlow<DailyLimits?> = _dailyLimits.asStateFlow()
    internal val _actionMessage = MutableStateFlow<String?>(null)
    private val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()
    private val _coupleSuperLikeUpgradePrompt = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val coupleSuperLikeUpgradePrompt: SharedFlow<String> = _coupleSuperLikeUpgradePrompt
    private val _partnerLikedKeys = MutableStateFlow<Set<String>>(emptySet())
    private val partnerLikedKeys: StateFlow<Set<String>> = _partnerLikedKeys.asStateFlow()
    private val _deckRelaxations = MutableStateFlow<List<String>>(emptyList())
    private val deckRelaxations: StateFlow<List<String>> = _deckRelaxations.asStateFlow()
    private val _deckEmptyReason = MutableStateFlow<String?>(null)
    private val deckEmptyReason: StateFlow<String?> = _deckEmptyReason.asStateFlow()
    private val _onlyCouplesMode = MutableStateFlow(false)
    private val onlyCouplesMode: StateFlow<Boolean> = _onlyCouplesMode.asStateFlow()
    /**
     * Swipes start as "INDIVIDUAL" until a couple profile is in effect.
     */
    private val _swipeActorType = MutableStateFlow("INDIVIDUAL")
    val swipeActorType: StateFlow<String> = _swipeActorType.asStateFlow()
    private val _activeCoupleProfile = MutableStateFlow<CoupleProfileInfo?>(null)
    val activeCoupleProfile: StateFlow<CoupleProfileInfo?> = _activeCoupleProfile.asStateFlow()

    private val _pendingCoupleVotes = MutableStateFlow<List<CoupleSwipeVote>>(emptyList())
    private val pendingCoupleVotes = _pendingCoupleVotes.asStateFlow()
    private val _perfisDosVotos = MutableStateFlow<Map<String, UserProfile>>(emptyMap())
    val perfisDosVotos = _perfisDosVotos.asStateFlow()

    private val swipeMutex = Mutex()
    /**
     * Explicitly the kotlin.collections ArrayDeque, as imported, not java.util's.
     */
    internal val swipeHistory = ArrayDeque<SwipeHistoryEntry>()
    /**
     * Maximum number of entries intended for swipeHistory.
     */
    private val swipeHistoryLimit = 12
    /**
     * The L suffix on every factor keeps the math in Long: 15 × 60 × 1,000,000,000 =
     * 900,000,000,000 ns (15 minutes), far beyond Int range.
     */
    private val rewindCacheTtlNanos = 15L * 60L * 1_000_000_000L

    init {
        // Ad setup runs in its own coroutine, so the other collectors below start without waiting
        // for it.
        viewModelScope.launch { adsManager.initAds() }
        // Each later revision reloads the profile without forcing.
        viewModelScope.launch {
            // drop(1): ignora a revisão inicial
            coupleProfileRepository.revision
                .drop(1)
                .collect { refreshProfile(force = false) }
        }
        viewModelScope.launch {
            // StateFlow delivers its current value first, so this also runs once at start with the
            // empty set. Keys have the form "coupleScope:id", matching how they are built here.
            _partnerLikedKeys.collect { keys ->
                _profiles.update { prof -> prof.map { u -> u.copy(likedYou = "${u.coupleScope}:${u.id}" in keys) } }
                // The current profile is only ever set to true here, never cleared, and it keeps
                // its identity when its key is absent.
                _currentProfile.update { cp ->
                    if (cp != null && "${cp.coupleScope}:${cp.id}" in keys) cp.copy(likedYou = true) else cp
                }
                // The deck advances to the first profile with no vote. If every profile has been
                // voted on, or the list is empty, the current profile is left as it is.
                val next = _profiles.value.firstOrNull { u -> !u.hasVotedAny }
                if (next != null) {
                    _currentProfile.value = next
                    loadMyPhoto(next)
                }
            }
        }
    }

    // Segunda chance
    private val _emSegundaChance = MutableStateFlow(false)
    private val emSegundaChance = _emSegundaChance.asStateFlow()
    private val _segundaChanceRestante = MutableStateFlow(0)
    private val segundaChanceRestante = _segundaChanceRestante.asStateFlow()

    // Estado do envio de DM
    internal val _dmSendState = MutableStateFlow<DmSendState>(DmSendState.Idle)
    private val dmSendState = _dmSendState.asStateFlow()
}
