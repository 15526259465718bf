package com.lanrora.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AdRewardType
import unnamed.AdsManager

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val adsManager: AdsManager
) : ViewModel() {

    private val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())
    private val _currentProfile = MutableStateFlow<UserProfile?>(null)
    private val _dailyLimits = MutableStateFlow<DailyLimits?>(null)
    private val _actionMessage = MutableStateFlow<String?>(null)
    private val _swipeActorType = MutableStateFlow<String?>(null)
    private val _activeCoupleProfile = MutableStateFlow<CoupleProfileInfo?>(null)

    fun activateBoost() {
        viewModelScope.launch {
            val activeCoupleId = _activeCoupleProfile.value?.id
            // The couple boost is used only when acting as a couple and an active couple id
            // exists. Otherwise it falls back to the individual boost.
            val result = if (_swipeActorType.value == "COUPLE" && activeCoupleId != null) {
                matchRepository.activateCoupleBoost(activeCoupleId)
            } else {
                matchRepository.activateBoost()
            }

            result
                .onSuccess {
                    // This is an immediate local decrement, clamped at 0 and skipped while limits
                    // are null. loadDailyLimits then replaces it with the server value.
                    _dailyLimits.value = _dailyLimits.value?.let {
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
        // Polls up to 12 times with 800 ms between tries, so it waits at most 11 × 800 = 8800 ms
        // plus request time. A failed fetch is skipped but still uses up a try.
        repeat(12) { tentativa ->
            if (tentativa > 0) delay(800)
            matchRepository.getDailyLimits().getOrNull()?.let { limits ->
                _dailyLimits.value = limits
                if (limits.rewindsRemaining > 0) {
                    // Ad config is refreshed on both the success and the timeout path.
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
                // Strictly greater, so the caller must pass the balance read before the ad was
                // shown. Otherwise an unchanged balance never counts as a reward.
                if (limits.superLikesRemaining > saldoAnterior) {
                    adsManager.fetchAdsConfig()
                    return true
                }
            }
        }
        adsManager.fetchAdsConfig()
        return false
    }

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
                    // Pending votes are reloaded only when a couple profile is active.
                    _activeCoupleProfile.value?.let { loadPendingCoupleVotes(it.id) }
                }
                .onFailure { exception ->
                    _actionMessage.value = AppErrors.message(exception, R.string.nao_foi_possivel_aprovar)
                }
        }
    }

    suspend fun assistirParaGanharRewind(activity: Activity): Boolean {
        return adsManager.showRewardedAd(activity, AdRewardType.REWIND)
    }

    suspend fun assistirParaGanharSuperLike(activity: Activity): Boolean {
        return adsManager.showRewardedAd(activity, AdRewardType.SUPERLIKE)
    }

    fun avisar(texto: String) {
        _actionMessage.value = texto
    }

    fun blockProfile(userId: Long) {
        // The profile is captured before filtering so the sync still receives it after removal.
        val profile = _profiles.value.firstOrNull { it.id == userId }
        _profiles.value = _profiles.value.filterNot { it.id == userId }
        // The list is updated before the network call. The current card becomes null when no
        // profiles remain.
        _currentProfile.value = _profiles.value.firstOrNull()
        _actionMessage.value = AppStrings.get(R.string.usuario_bloqueado)

        viewModelScope.launch {
            syncBlockedProfile(profile, userId)
        }
    }

}
