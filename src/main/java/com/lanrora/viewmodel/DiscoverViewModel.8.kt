package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.SwipeResponse
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.CoupleSuperLikeUpgradeRequiredException
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AdsManager

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager,
    private val adsManager: AdsManager
) : ViewModel() {
    /** Pede a exibição de um anúncio intersticial. */
    private val _pedidoDeIntersticial = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Oferece um Super Like por anúncio quando o saldo diário de Super Likes acabou. */
    private val _ofertaDeSuperLikePorAnuncio = MutableSharedFlow<Unit>(extraBufferCapacity = 1)


    private val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())


    private val _currentProfile = MutableStateFlow<UserProfile?>(null)


    private val _showMatchAnimation = MutableStateFlow(false)


    private val _matchedProfile = MutableStateFlow<UserProfile?>(null)


    private val _matchedMatchId = MutableStateFlow<Long?>(null)


    private val _cooldownSeconds = MutableStateFlow(0L)


    private val _isRewinding = MutableStateFlow(false)


    private val _dailyLimits = MutableStateFlow<DailyLimits?>(null)


    private val _actionMessage = MutableStateFlow<String?>(null)


    /** Mensagem pedindo upgrade de plano quando um casal precisa comprar Super Like. */
    private val _coupleSuperLikeUpgradePrompt = MutableSharedFlow<String>(extraBufferCapacity = 1)

    private val _swipeActorType = MutableStateFlow("INDIVIDUAL")
    private val _activeCoupleProfile = MutableStateFlow<CoupleProfileInfo?>(null)
    private val swipeMutex = Mutex()

    private val swipeHistory = ArrayDeque<SwipeHistoryEntry>()
    private val swipeHistoryLimit = 60

    private val _emSegundaChance = MutableStateFlow(false)
    private val _segundaChanceRestante = MutableStateFlow(0)


    fun swipe(userId: Long, type: String, photoIndex: Int) {
        // Swipes are ignored while a cooldown is running or a rewind is in progress, so the feed
        // and the history are never changed at the same time by both.
        if (_cooldownSeconds.value > 0 || _isRewinding.value) return
        // Capturamos o perfil ANTES de qualquer mutação do feed. Daqui em diante
        // esta referência descreve exatamente a carta sobre a qual o gesto ocorreu,
        // independente de estados visuais da animação ainda estarem resolvendo.
        val profileEnviado = _profiles.value.firstOrNull { it.id == userId } ?: return
        val emModoSegundaChance = _emSegundaChance.value
        // Couple rules apply when either the acting side or the target card is a couple.
        val coupleSwipeActive = _swipeActorType.value.equals("COUPLE", ignoreCase = true) ||
                profileEnviado.profileType.equals("COUPLE", ignoreCase = true)

        if (type.equals("SUPERLIKE", ignoreCase = true)) {
            val limits = _dailyLimits.value
            // When limits have not loaded yet (null), the check treats the balance as 1 and lets
            // the Super Like through.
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
        // Keeps at most one entry per user, with the newest at the end. Past 60 entries the oldest
        // are dropped.
        swipeHistory.removeAll { it.profile.id == userId }
        swipeHistory.addLast(historyEntry)
        while (swipeHistory.size > swipeHistoryLimit) {
            swipeHistory.removeFirst()
        }
        refreshRewindCacheState()

        if (!emModoSegundaChance && type.equals("LIKE", ignoreCase = true)) {
            // Conta os likes para decidir quando pedir um intersticial.
            val config = adsManager.adsConfigState.value
            var pedirIntersticial = false
            if (config != null && config.showAds && !adsManager.isAdFree) {
                adsManager.contadorIntersticial += 1
                // The threshold is never below 5. For example, a configured 3 becomes 5, and the
                // preload at limiar - 2 then happens on the 3rd counted like.
                val limiar = config.swipesPerInterstitial.coerceAtLeast(5)

                // Preloads the ad two likes early so it is usually ready when the threshold is
                // reached.
                if (adsManager.contadorIntersticial == (limiar - 2)) {
                    adsManager.loadInterstitial()
                }
                if (adsManager.contadorIntersticial >= limiar) {
                    val prefs = adsManager.prefs
                    val pularPorPrimeiraSessao = config.skipFirstSession &&
                            prefs.getInt("sessoes", 0) <= 1
                    if (pularPorPrimeiraSessao) {
                        adsManager.contadorIntersticial = 0
                    } else {
                        val diaSalvo = prefs.getString("dia", null)
                        val hoje = LocalDate.now().toString()
                        // The daily count only applies if the saved date string equals today's ISO
                        // date; on a new day it counts as 0.
                        val exibidosHoje = if (diaSalvo == hoje) {
                            prefs.getInt("intersticiais_no_dia", 0)
                        } else {
                            0
                        }
                        val capDiarioOk = exibidosHoje < config.interstitialDailyCap
                        val msDesdeUltimo = System.currentTimeMillis() -
                                prefs.getLong("ultimo_intersticial_em", 0L)
                        // The interval is configured in seconds. For example, 90 means at least
                        // 90000 ms since the last shown interstitial.
                        val intervaloOk = msDesdeUltimo >= config.interstitialMinIntervalSeconds * 1000L

                        if (!capDiarioOk || !intervaloOk) {
                            adsManager.contadorIntersticial = 0
                        } else {
                            if (adsManager.interstitialAd == null) {
                                adsManager.loadInterstitial()
                                // No ad is loaded yet, so the counter stays one below the
                                // threshold and the next like retries.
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
            // The mutex sends swipes to the backend one at a time, in the order they were
            // launched.
            swipeMutex.withLock {
                val actorType = _swipeActorType.value
                // If there is no active couple profile, actorId is null and the request falls back
                // to the individual swipe.
                val actorId = if (actorType == "COUPLE") _activeCoupleProfile.value?.id else sessionManager.userId.first()
                // Any target whose profileType is not INDIVIDUAL goes through the profile
                // endpoint.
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
                    // The individual endpoint has no partner approval, so its status is always
                    // "SENT".
                    matchRepository.swipe(profileEnviado.profileId, type, emModoSegundaChance).map { it to "SENT" }
                }

                resultado.fold(
                    onSuccess = { (swipe, status) ->
                        if (!swipe.created) {
                            // A swipe that was not created cannot be rewound. The refund here
                            // skips WAITING_PARTNER because that status is refunded further down,
                            // so the balance is returned only once.
                            swipeHistory.remove(historyEntry)
                            if (status != "WAITING_PARTNER" && (!emModoSegundaChance || type != "LIKE")) {
                                _dailyLimits.value = _dailyLimits.value?.let { d ->
                                    when (type) {
                                        "LIKE" -> d.copy(likesRemaining = d.likesRemaining + 1)
                                        "SUPERLIKE" -> d.copy(superLikesRemaining = d.superLikesRemaining + 1)
                                        else -> d
                                    }
                                }
                                // Reloads the server limits so the local optimistic balance is
                                // corrected.
                                loadDailyLimits()
                            }
                        } else {
                            historyEntry.confirmed = true
                            if (emModoSegundaChance && type == "LIKE") {
                                _segundaChanceRestante.value = (_segundaChanceRestante.value - 1).coerceAtLeast(0)
                                // If the Second Chance deck becomes empty after a confirmed like,
                                // the view goes back to the normal deck.
                                if (_profiles.value.isEmpty()) {
                                    _actionMessage.value = AppStrings.get(R.string.segunda_chance_vazia)
                                    voltarDeckNormal()
                                }
                            }
                        }
                        refreshRewindCacheState()
                        if (status == "WAITING_PARTNER") {
                            _actionMessage.value = AppStrings.get(R.string.aguardando_a_outra_pessoa_aprovar_esta_decisao)
                            // A pending couple decision does not consume the quota, so the debit
                            // made earlier is returned.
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
                            // Uses the profile captured at the gesture, not the card that is
                            // currently shown.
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

}
