package com.lanrora.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.DailyLimitsResponse
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.CoupleProfileRepository
import com.lanrora.data.repository.DirectMessageBlockedException
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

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

@StabilityInferred(parameters = 0)
@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
    private val coupleProfileRepository: CoupleProfileRepository
) : ViewModel() {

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

    private val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())
    private val _currentProfile = MutableStateFlow<UserProfile?>(null)
    private val _cooldownSeconds = MutableStateFlow(0L)
    private val _lastMatchId = MutableStateFlow<Long?>(null)
    private val _hasRewindableSwipe = MutableStateFlow(false)
    private val swipeHistory = ArrayDeque<SwipeHistoryEntry>()
    private val rewindCacheTtlNanos = TimeUnit.MINUTES.toNanos(5)
    private val _matchPixRequestId = MutableStateFlow<Long?>(null)
    private val _matchPixStatus = MutableStateFlow("PENDING")
    private val _directChatPixStatus = MutableStateFlow("PENDING")
    private val _dmSendState = MutableStateFlow<DmSendState>(DmSendState.Idle)
    private val _bypassValidation = MutableStateFlow(false)
    private val _dailyLimits = MutableStateFlow<DailyLimitsResponse?>(null)
    private var loadDailyLimitsTrigger = 0
    private val _requiresPixPayment = MutableStateFlow(false)
    private val _isGoldProfile = MutableStateFlow(false)
    private val _matchCount = MutableStateFlow(0)
    private val _upgradeRequired = MutableStateFlow<UpgradeRequired?>(null)
    private val _directMessagePixUi = MutableStateFlow(DirectMessagePixUiState())
    private val _conversaStatus = MutableStateFlow<ConversaStatus?>(null)

    private var cooldownTickJob: Job? = null
    private var directChatPollJob: Job? = null
    private var rewindExpiryJob: Job? = null

    private suspend fun deliverPaidDirectMessageWithRetry(toUserId: Long, text: String) {
        _dmSendState.value = DmSendState.Sending
        // IDs negativos identificam perfis de casal
        if (toUserId < 0L) {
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
        // Up to 6 attempts, waiting 900 ms before the first and 1500 ms before each later one, so
        // at most 8.4 s in total.
        for (attempt in 0 until 6) {
            delay(if (attempt == 0) 900L else 1500L)
            val state: DmSendState = matchRepository.sendDirectMessage(toUserId, text).fold(
                onSuccess = {
                    loadDailyLimits()
                    DmSendState.Success
                },
                onFailure = { e ->
                    if (e is DirectMessageBlockedException) {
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
            lastState = state
            // O pagamento pode ainda não ter sido refletido no servidor: tenta de novo
            val retryable = state is DmSendState.Blocked &&
                (state.code == "PLAN_REQUIRED" || state.code == "DAILY_LIMIT_EXCEEDED")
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
        // The floor of 1 covers lists of equal size. With 3 and 3 the ratio would be 0.75, but as
        // 1 each base item is followed by one from the other list.
        val ratio = (base.size.toFloat() / (sobras.size + 1)).coerceAtLeast(1f)
        val resultado = mutableListOf<UserProfile>()
        var sobraIdx = 0
        base.forEachIndexed { idx, e ->
            resultado += e
            while (sobraIdx < sobras.size && idx + 1 >= (sobraIdx + 1) * ratio) { resultado += sobras[sobraIdx]; sobraIdx++ }
        }
        // Appends anything the ratio did not place, so no profile is dropped.
        resultado += sobras.drop(sobraIdx)
        return resultado
    }

    fun isRewindEntryFresh(entry: SwipeHistoryEntry, nowNanos: Long = System.nanoTime()): Boolean {
        val elapsed = nowNanos - entry.cachedAtNanos
        // A negative elapsed time counts as stale, as does anything older than 5 minutes.
        return elapsed >= 0L && elapsed < rewindCacheTtlNanos
    }

    private fun refreshRewindCacheState() {
        rewindExpiryJob?.cancel()
        rewindExpiryJob = null
        val nanoTime = System.nanoTime()
        swipeHistory.removeAll { !isRewindEntryFresh(it, nanoTime) }
        // Rewind is offered only when the newest fresh entry is confirmed.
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

    private fun updateSwipeHistorySnapshots(updated: UserProfile) {
        swipeHistory.forEachIndexed { idx, entry ->
            if (entry.profile.id == updated.id) swipeHistory[idx] = entry.copy(profile = updated)
        }
    }

    private fun removerCardDoVoto(voteId: Long) {
        _profiles.value = _profiles.value.filterNot { it.pendingVoteId == voteId }
        // Becomes null when no profiles are left.
        _currentProfile.value = _profiles.value.firstOrNull()
    }

    private fun startCooldownTimer(seconds: Long) {
        // Only one countdown runs at a time. A new call restarts from the given value.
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

    private fun startDirectChatPolling(transactionId: Long, toUserId: Long, text: String) {
        directChatPollJob?.cancel()
        directChatPollJob = viewModelScope.launch {
            var attempts = 0
            // 450 attempts take 2.5 s plus 449 × 4 s, about 30 minutes. If the status is not
            // PENDING at start, no request is made. A failed lookup still uses up an attempt.
            while (isActive && attempts < 450 && _directChatPixStatus.value == "PENDING") {
                delay(if (attempts == 0) 2500L else 4000L)
                attempts++
                userRepository.getTransactionStatus(transactionId).onSuccess { tx ->
                    when (tx.status.uppercase(Locale.ROOT)) {
                        "APPROVED" -> {
                            _directChatPixStatus.value = "APPROVED"
                            // Delivery is awaited inside the loop. The status is already APPROVED,
                            // so polling stops afterwards.
                            deliverPaidDirectMessageWithRetry(toUserId, text)
                        }
                        "REJECTED", "EXPIRED", "CANCELLED" ->
                            _directChatPixStatus.value = "EXPIRED"
                    }
                }
            }
            // Skipped when cancelled, so a replaced poll leaves the status alone.
            if (isActive && _directChatPixStatus.value == "PENDING") {
                _directChatPixStatus.value = "EXPIRED"
            }
        }
    }

}
