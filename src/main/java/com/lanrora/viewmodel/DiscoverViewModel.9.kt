package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class DiscoverViewModel @Inject constructor() : ViewModel() {

    private var lastQuery: DiscoverQuery? = null
    /**
     * Any value above zero makes triggerSwipe drop the request; zero means no cooldown.
     */
    private val _cooldownSeconds = MutableStateFlow(0L)
    /**
     * Null means no programmatic swipe is pending; triggerSwipe stores accepted directions here.
     */
    private val _programmaticSwipe = MutableStateFlow<SwipeDirection?>(null)
    private val _isRewinding = MutableStateFlow(false)

    // Swipes are ignored while a cooldown is running or a rewind is in progress.
    fun triggerSwipe(direction: SwipeDirection) {
        if (_cooldownSeconds.value > 0 || _isRewinding.value) return
        _programmaticSwipe.value = direction
    }

    // ── Segunda Chance ──────────────────────────────────────────────────
    private val _emSegundaChance = MutableStateFlow(false)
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
     * Idle, Sending and Success are data-free singletons; only Error and Blocked carry a message.
     */
    sealed class DmSendState {
        object Idle    : DmSendState()
        object Sending : DmSendState()
        object Success : DmSendState()
        data class Error(val message: String)     : DmSendState()
        /**
         * resetAt and matchId default to null, so a block can be reported without them.
         */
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
