package com.lanrora.viewmodel

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.CoupleSwipeVote
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.LocationRequiredException
import com.lanrora.util.SessionManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.FullScreenCallback

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager,
    private val adsManager: AdsManager
) : ViewModel() {

    // Última consulta usada para carregar o deck.
    private var lastQuery: DiscoverQuery? = null

    // Evento: pedir a permissão de localização.
    private val _pedidoDeLocalizacao = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())
    private val _isLoading = MutableStateFlow(false)
    private val _loadError = MutableStateFlow<String?>(null)
    private val _currentProfile = MutableStateFlow<UserProfile?>(null)
    private val _actionMessage = MutableStateFlow<String?>(null)

    /**
     * Chaves TIPO:id dos perfis que o parceiro já curtiu e que aguardam o meu voto —
     * esses perfis sobem no deck.
     */
    private val _partnerLikedKeys = MutableStateFlow<Set<String>>(emptySet())

    private val _deckRelaxations = MutableStateFlow<List<String>>(emptyList())
    private val _deckEmptyReason = MutableStateFlow<String?>(null)
    private val _onlyCouplesMode = MutableStateFlow(false)
    private val _swipeActorType = MutableStateFlow("INDIVIDUAL")

    /** Perfil de casal ativo e visível no discover. */
    private val _activeCoupleProfile = MutableStateFlow<CoupleProfileInfo?>(null)

    /** Votos de casal pendentes do perfil de casal ativo. */
    private val _pendingCoupleVotes = MutableStateFlow<List<CoupleSwipeVote>>(emptyList())

    /** Perfis dos votos pendentes. */
    private val _perfisDosVotos = MutableStateFlow<Map<String, UserProfile>>(emptyMap())
    val perfisDosVotos: StateFlow<Map<String, UserProfile>> =
        _perfisDosVotos.asStateFlow()

    /**
     * Carrega os votos pendentes do casal, os perfis desses votos e as chaves dos
     * perfis que o parceiro já curtiu e esperam o meu voto.
     */
    fun loadPendingCoupleVotes(coupleProfileId: Long) {
        viewModelScope.launch {
            matchRepository.getPendingCoupleVotes(coupleProfileId).onSuccess { pending ->
                _pendingCoupleVotes.value = pending
                // A failed profile lookup leaves an empty map and keeps the votes.
                _perfisDosVotos.value = runCatching { matchRepository.perfisDosVotos(pending) }
                    .getOrDefault(emptyMap())
                val meuUserId = runCatching { sessionManager.getUserId().first() }.getOrNull()
                // Keys are TYPE:id with an uppercased type. They only match the deck keys when
                // profileType is already uppercase.
                _partnerLikedKeys.value = pending
                    .filter { it.status.equals("WAITING_PARTNER", ignoreCase = true) }
                    .filterNot { meuUserId != null && it.initiatedByUserId == meuUserId }
                    .map { it.targetProfileType.uppercase() + ":" + it.targetProfileId }
                    .toSet()
            }
        }
    }

    fun loadProfiles(query: DiscoverQuery? = null) {
        lastQuery = query ?: lastQuery
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // Atualiza o ator do swipe em paralelo, sem bloquear o deck.
                launch { syncCoupleActor() }

                // Usuário, casal e preferência em paralelo.
                val (coupleUserId, coupleStateResult, prefResult) = coroutineScope {
                    // The repository calls are wrapped so their failures don't cancel their
                    // siblings. A failing user-id read still aborts the whole load.
                    val userIdDeferred = async { sessionManager.getUserId().first() }
                    val coupleStateDeferred = async { runCatching { matchRepository.getCurrentCouple() } }
                    val prefDeferred = async { runCatching { matchRepository.getCoupleDiscoverPreference() } }
                    Triple(userIdDeferred.await(), coupleStateDeferred.await(), prefDeferred.await())
                }

                coupleStateResult.onSuccess { state ->
                    _activeCoupleProfile.value = state.profile?.takeIf {
                        it.status.equals("ACTIVE", ignoreCase = true) && it.discoverable
                    }
                }

                val coupleSwipe = _swipeActorType.value == "COUPLE"
                val activeCoupleProfileId = _activeCoupleProfile.value?.id
                val coupleDecidePreference = prefResult.getOrNull()
                val deckCasaisFeatureEnabled = coupleDecidePreference?.enabled == true
                // onlyCouples applies only when the feature is enabled.
                val onlyCouplesMode = deckCasaisFeatureEnabled &&
                    coupleDecidePreference?.onlyCouples == true
                _onlyCouplesMode.value = onlyCouplesMode

                // Duas pools em paralelo (individual e de casais); a falha de cada uma fica guardada à parte.
                var loadError: Throwable? = null
                var coupleError: Throwable? = null
                val (individualProfiles, coupleProfiles) = coroutineScope {
                    val individualDeferred = async {
                        if (onlyCouplesMode) {
                            emptyList<UserProfile>()
                        } else {
                            runCatching {
                                matchRepository.getDiscoverInfinite(
                                    userId = coupleUserId,
                                    activeCoupleProfileId = null,
                                    source = query?.source,
                                    zodiacFilter = query?.zodiacFilter,
                                    relationFilter = query?.relationFilter,
                                    radiusKm = query?.radiusKm,
                                    sameCity = query?.sameCity == true
                                )
                            }.onFailure { loadError = it }.getOrDefault(emptyList())
                        }
                    }
                    val coupleDeferred = async {
                        // The couple pool is fetched when the feature is on or the couple is
                        // swiping.
                        if (deckCasaisFeatureEnabled || coupleSwipe) {
                            runCatching {
                                matchRepository.getDiscoverInfinite(
                                    userId = coupleUserId,
                                    activeCoupleProfileId = activeCoupleProfileId,
                                    source = query?.source,
                                    zodiacFilter = query?.zodiacFilter,
                                    relationFilter = query?.relationFilter,
                                    radiusKm = query?.radiusKm,
                                    sameCity = query?.sameCity == true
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

                // A location error from either pool requests permission instead of showing a
                // message. The one-slot buffer lets tryEmit succeed without suspending.
                if (loadError is LocationRequiredException || coupleError is LocationRequiredException) {
                    _pedidoDeLocalizacao.tryEmit(Unit)
                    _loadError.value = null
                }

                _deckRelaxations.value = matchRepository.ultimoRelaxamento
                val brickProfiles = intercalar(individualProfiles, coupleProfiles)
                    .distinctBy { "${it.profileType}:${it.profileId}" }
                _deckEmptyReason.value = if (brickProfiles.isEmpty()) matchRepository.motivoDeckVazio else null

                // Perfis que o parceiro já curtiu sobem para o topo.
                val liked = _partnerLikedKeys.value
                val profiles = if (liked.isNotEmpty()) {
                    // sortedBy is stable, so liked profiles move up and keep the interleaved
                    // order. For example, with liked {"COUPLE:7"}, [A, COUPLE:7, B] becomes
                    // [COUPLE:7, A, B]. These keys come from the last finished pending-votes load,
                    // and the refresh at the end only affects the next load.
                    brickProfiles.sortedBy { if ("${it.profileType}:${it.profileId}" in liked) 0 else 1 }
                } else {
                    brickProfiles
                }

                val error = loadError
                // On a failed empty load, the previous deck stays. The inline error is set only
                // when nothing is shown.
                if (profiles.isEmpty() && error != null) {
                    // Sem localização, o pedido de permissão já foi emitido: nada de mensagem de erro.
                    if (error !is LocationRequiredException) {
                        val msg = AppErrors.message(error, com.lanrora.application.R.string.erro_ao_carregar_perfis)
                        _actionMessage.value = msg
                        if (_profiles.value.isEmpty()) {
                            _loadError.value = msg
                        }
                    }
                } else {
                    // An empty deck with no error still replaces the list, and the empty-deck
                    // reason explains it.
                    _profiles.value = profiles
                    _currentProfile.value = profiles.firstOrNull()
                    _loadError.value = null
                }
                if (activeCoupleProfileId != null) {
                    loadPendingCoupleVotes(activeCoupleProfileId)
                }
            } finally {
                // Runs on failure and cancellation too, so loading never stays stuck.
                _isLoading.value = false
            }
        }
    }

    /**
     * Mostra o intersticial, se ele já carregou.
     */
    fun mostrarIntersticial(activity: Activity) {
        val ad = adsManager.interstitialAd
        if (ad == null || adsManager.isReady) return
        ad.fullScreenContentCallback = FullScreenCallback(adsManager)
        ad.show(activity)
    }
}
