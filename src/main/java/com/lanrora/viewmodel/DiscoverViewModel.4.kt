package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.AdsConfig
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.CoupleSwipeVote
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.DirectChatConfig
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AdsManager

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    // ═══ Dependências ═══
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
    private val adsManager: AdsManager
) : ViewModel() {

    /**
     * These come straight from adsManager, and this ViewModel only exposes them.
     */
    val adsConfig: StateFlow<AdsConfig?> = adsManager.adsConfig
    val pedidoDeIntersticial: SharedFlow<Unit> = adsManager.pedidoDeIntersticial
    val pedidoDeLocalizacao: SharedFlow<Unit> = adsManager.pedidoDeLocalizacao
    val ofertaDeRewindPorAnuncio: SharedFlow<Unit> = adsManager.ofertaDeRewindPorAnuncio
    val ofertaDeSuperLikePorAnuncio: SharedFlow<Unit> = adsManager.ofertaDeSuperLikePorAnuncio

    // ═══ Estado ═══
    private val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())
    val profiles: StateFlow<List<UserProfile>> = _profiles

    val isPremium: StateFlow<Boolean> = MutableStateFlow(false)

    private val _directChatConfig = MutableStateFlow(DirectChatConfig())
    val directChatConfig: StateFlow<DirectChatConfig> = _directChatConfig

    private val _directChatPixPayment = MutableStateFlow<DirectChatPixPaymentUi?>(null)
    val directChatPixPayment: StateFlow<DirectChatPixPaymentUi?> = _directChatPixPayment
    private val _isGeneratingDirectChatPix = MutableStateFlow(false)
    val isGeneratingDirectChatPix: StateFlow<Boolean> = _isGeneratingDirectChatPix

    private val _directChatPixStatus = MutableStateFlow("PENDING")
    val directChatPixStatus: StateFlow<String> = _directChatPixStatus
    private val _directChatCheckoutUrl = MutableStateFlow<String?>(null)
    val directChatCheckoutUrl: StateFlow<String?> = _directChatCheckoutUrl
    private var directChatPollJob: Job? = null

    /**
     * Derived from the deck being empty, so an empty deck after a load also reads as loading.
     * SharingStarted.Lazily keeps the initial false until the first collector, then it becomes
     * true while the list is empty.
     */
    val isLoading: StateFlow<Boolean> = _profiles.map { it.isEmpty() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    val loadError: StateFlow<String> = MutableStateFlow("")

    private val _currentProfile = MutableStateFlow<UserProfile?>(null)
    val currentProfile: StateFlow<UserProfile?> = _currentProfile

    // Match
    private val _showMatchAnimation = MutableStateFlow(false)
    val showMatchAnimation: StateFlow<Boolean> = _showMatchAnimation

    private val _matchedProfile = MutableStateFlow<UserProfile?>(null)
    val matchedProfile: StateFlow<UserProfile?> = _matchedProfile

    private val _matchedMatchId = MutableStateFlow<Long?>(null)
    val matchedMatchId: StateFlow<Long?> = _matchedMatchId

    // Minhas fotos
    val myMainPhoto: StateFlow<String?> = MutableStateFlow<String?>("")

    // Cooldown
    private val _cooldownSeconds = MutableStateFlow(0L)
    val cooldownSeconds: StateFlow<Long> = _cooldownSeconds

    // Swipe programático
    private val _programmaticSwipe = MutableStateFlow<SwipeDirection?>(null)
    val programmaticSwipe: StateFlow<SwipeDirection?> = _programmaticSwipe

    // Rewind — histórico dos swipes recentes
    private val swipeHistory = ArrayDeque<SwipeHistoryEntry>(10)

    private val _rewindAnimation = MutableStateFlow<RewindAnimation?>(null)
    val rewindAnimation: StateFlow<RewindAnimation?> = _rewindAnimation
    private val _isRewinding = MutableStateFlow(false)
    val isRewinding: StateFlow<Boolean> = _isRewinding
    private val _hasRewindableSwipe = MutableStateFlow(false)
    val hasRewindableSwipe: StateFlow<Boolean> = _hasRewindableSwipe

    // Limites diários
    private val _dailyLimits = MutableStateFlow(DailyLimits())
    val dailyLimits: StateFlow<DailyLimits> = _dailyLimits

    // Mensagem de ação (ex: "5 Super Likes restantes hoje!")
    private val _actionMessage = MutableStateFlow<String?>(null)
    val actionMessage: StateFlow<String?> = _actionMessage
    /**
     * Up to 3 recent prompts are replayed to a collector that subscribes late. Together with the 4
     * extra slots, up to 7 can be buffered before emit waits for slow collectors.
     */
    private val _coupleSuperLikeUpgradePrompt = MutableSharedFlow<String>(
        replay = 3, extraBufferCapacity = 4
    )
    val coupleSuperLikeUpgradePrompt: SharedFlow<String> = _coupleSuperLikeUpgradePrompt.asSharedFlow()

    // Likes do parceiro
    private val _partnerLikedKeys = MutableStateFlow<Set<String>>(emptySet())
    val partnerLikedKeys: StateFlow<Set<String>> = _partnerLikedKeys

    private val _deckRelaxations = MutableStateFlow<List<String>>(emptyList())
    val deckRelaxations: StateFlow<List<String>> = _deckRelaxations

    private val _deckEmptyReason = MutableStateFlow<String?>(null)
    val deckEmptyReason: StateFlow<String?> = _deckEmptyReason

    val onlyCouplesMode: StateFlow<Boolean> = MutableStateFlow(false)
    val swipeActorType: StateFlow<String?> = MutableStateFlow<String?>(null)
    val activeCoupleProfile: StateFlow<CoupleProfileInfo?> = MutableStateFlow<CoupleProfileInfo?>(null)
    val pendingCoupleVotes: StateFlow<List<CoupleSwipeVote>> = MutableStateFlow<List<CoupleSwipeVote>>(emptyList())
    val perfisDosVotos: StateFlow<Map<String, UserProfile>> = MutableStateFlow<Map<String, UserProfile>>(emptyMap())

    // Segunda chance
    private val _emSegundaChance = MutableStateFlow(false)
    val emSegundaChance: StateFlow<Boolean> = _emSegundaChance
    private val _segundaChanceRestante = MutableStateFlow(0)
    val segundaChanceRestante: StateFlow<Int> = _segundaChanceRestante

    val dmSendState: StateFlow<DmSendState?> = MutableStateFlow<DmSendState?>(null)

    // Mensagem por anúncio recompensado não é oferecida
    val mensagemPorAnuncioDisponivel: Boolean
        get() = false

    val rewindPorAnuncioDisponivel: Boolean
        get() {
            // Rewind by ad needs a loaded config with ads shown, rewind rewards enabled and a
            // positive remaining count. Null rewards count as zero.
            val config = adsManager.adsConfig.value
            return config != null && config.showAds && config.rewardRewindEnabled &&
                (config.rewards?.rewindRestante ?: 0) > 0
        }

    val superLikePorAnuncioDisponivel: Boolean
        get() {
            // Same rule as rewind, using the super-like flag and count.
            val config = adsManager.adsConfig.value
            return config != null && config.showAds && config.rewardSuperLikeEnabled &&
                (config.rewards?.superLikeRestante ?: 0) > 0
        }

    /**
     * An empty second-chance response only sets a message, leaving the current deck and
     * second-chance flag unchanged. A non-empty one replaces the deck and shows its first profile.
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

    fun checkCooldown() {
        _cooldownSeconds.value = 0L
    }

    fun clearActionMessage() {
        _actionMessage.value = null
    }

    fun clearDirectChatCheckoutUrl() {
        _directChatCheckoutUrl.value = null
    }

    fun clearDirectChatPixPayment() {
        // The poll is cancelled first so it can't write a status after the reset below.
        directChatPollJob?.cancel()
        _directChatPixPayment.value = null
        // Goes back to the same "PENDING" value the flow starts with.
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

    fun clearRewindHistory() {
        swipeHistory.clear()
        _rewindAnimation.value = null
        refreshRewindCacheState()
    }

    /**
     * All three are reset together so a later match never shows a stale profile or match id.
     */
    fun dismissMatchAnimation() {
        _showMatchAnimation.value = false
        _matchedProfile.value = null
        _matchedMatchId.value = null
    }

    /**
     * On failure the previous limits stay in place, initially the DailyLimits() defaults.
     */
    fun loadDailyLimits() {
        viewModelScope.launch {
            matchRepository.getDailyLimits()
                .onSuccess { limits ->
                    _dailyLimits.value = limits
                    // This also overwrites the count set by carregarSegundaChance, so whichever
                    // call finishes last wins.
                    _segundaChanceRestante.value = limits.secondChanceRemaining
                }
        }
    }

    /**
     * On failure the default DirectChatConfig() or the last loaded config is kept.
     */
    fun loadDirectChatConfig() {
        viewModelScope.launch {
            userRepository.getDirectChatConfig()
                .onSuccess { config ->
                    _directChatConfig.value = config
                }
        }
    }
}
