package com.lanrora.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.PlayBillingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
    private val playBillingManager: PlayBillingManager
) : ViewModel() {

    private val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())
    private val _directChatPixPayment = MutableStateFlow<DirectChatPixPaymentUi?>(null)
    private val _isGeneratingDirectChatPix = MutableStateFlow(false)
    /**
     * Reset to "PENDING" at the start of every purchase, on either payment path.
     */
    private val _directChatPixStatus = MutableStateFlow("PENDING")
    private val _directChatCheckoutUrl = MutableStateFlow<String?>(null)
    private val _isLoading = MutableStateFlow(false)
    private val _actionMessage = MutableStateFlow<String?>(null)
    private val _activeCoupleProfile = MutableStateFlow<CoupleProfileInfo?>(null)
    private val _dmSendState = MutableStateFlow<DmSendState>(DmSendState.Idle)

    /**
     * Starts a paid direct-chat unlock. "pix" needs both a QR code and a numeric transaction id
     * before polling. Any other method needs a checkout URL, and polls only if the id parses as a
     * Long.
     */
    fun purchaseDirectChat(toUserId: Long, text: String, method: String) {
        viewModelScope.launch {
            // Earlier payment state is cleared first, so a prior QR code, checkout URL or status
            // is not shown for this attempt.
            _isLoading.value = true
            _actionMessage.value = null
            _directChatCheckoutUrl.value = null
            _directChatPixStatus.value = "PENDING"
            if (method == "pix") {
                // The old QR code is cleared only on the pix path, since only that path replaces
                // it.
                _directChatPixPayment.value = null
                _isGeneratingDirectChatPix.value = true
            }
            // The finally block clears both busy flags on every exit, including the early returns
            // and a failure result.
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
                        // A null error message falls back to the generic unlock error.
                        _actionMessage.value = msg ?: AppStrings.get(R.string.erro_ao_desbloquear_chat)
                    }
                }

            _isLoading.value = false
        }
    }

    fun recordProfileVisit(userId: Long) {
        val profile = _profiles.value.find { it.id == userId }
        // A profile missing from the loaded list gives null, which does not equal "COUPLE", so its
        // visit is still recorded. Couple profiles never record one.
        if (profile?.profileType.equals("COUPLE", ignoreCase = true)) return
        viewModelScope.launch {
            matchRepository.recordVisit(userId)
        }
    }

    fun refreshPremiumState() {
        viewModelScope.launch {
            userRepository.getMyProfile()
        }
    }

    fun rejectCoupleVote(voteId: Long) {
        viewModelScope.launch {
            matchRepository.rejectCoupleVote(voteId)
                .onSuccess {
                    _actionMessage.value = AppStrings.get(R.string.decisao_recusada)
                    removerCardDoVoto(voteId)
                    // Pending votes reload only while a couple profile is active.
                    _activeCoupleProfile.value?.let { loadPendingCoupleVotes(it.id) }
                }
                .onFailure { _actionMessage.value = AppErrors.message(it, R.string.nao_foi_possivel_recusar) }
        }
    }

    fun reportProfile(userId: Long, reason: String, descricao: String?) {
        // Looked up before launching, so the photo URL comes from the list at report time. An
        // unknown user sends a null URL.
        val profile = _profiles.value.find { it.id == userId }
        viewModelScope.launch {
            matchRepository.reportProfile(userId, reason, descricao, profile?.photoUrl)
                .onSuccess { _actionMessage.value = AppStrings.get(R.string.denuncia_enviada_com_sucesso) }
                .onFailure { _actionMessage.value = AppErrors.message(it, R.string.nao_foi_possivel_enviar_a_denuncia_tente) }
        }
    }

    fun resetDmSendState() { _dmSendState.value = DmSendState.Idle }
}
