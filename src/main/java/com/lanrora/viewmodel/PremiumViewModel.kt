/*
 * Drives the premium and boost purchase screens: it loads the profile, plans and boost settings
 * into read-only state flows and starts payments by Pix, hosted checkout or Google Play. Pix and
 * checkout requests go through the user repository and end either in a checkout URL or in a QR
 * payload that a polling job watches until its status leaves PENDING. Google Play purchases go
 * through the billing manager, then briefly poll the backend for approval before reloading plans.
 * Each paid entry point stores itself in lastPaymentAction so retryLastPayment can repeat it with
 * the same arguments, while the loading and error flows are shared by every operation.
 */
package com.lanrora.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.data.model.BoostConfig
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.PlayBillingManager
import com.lanrora.util.PurchasesReconciler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class PremiumViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val playBillingManager: PlayBillingManager
) : ViewModel() {

    private val _plans = MutableStateFlow<List<PlanInfo>>(emptyList())
    val plans: StateFlow<List<PlanInfo>> = _plans.asStateFlow()

    private val _profile = MutableStateFlow<UserProfile?>(null)
    val profile: StateFlow<UserProfile?> = _profile.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _checkoutUrl = MutableStateFlow<String?>(null)
    val checkoutUrl: StateFlow<String?> = _checkoutUrl.asStateFlow()

    private val _boostConfig = MutableStateFlow<BoostConfig?>(null)
    val boostConfig: StateFlow<BoostConfig?> = _boostConfig.asStateFlow()

    /**
     * Holds a user-facing message or null; each operation clears it when it starts, and clearError
     * clears it from the UI.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * Pix data for display: the QR image as base64 text, the copy-and-paste code (empty string
     * when the backend sends none) and the amount as sent, which may be null.
     */
    data class PixPaymentUi(
        val transactionId: Long,
        val qrCodeBase64: String,
        val copiaECola: String,
        val amount: String?
    )

    private val _pixPayment = MutableStateFlow<PixPaymentUi?>(null)
    val pixPayment: StateFlow<PixPaymentUi?> = _pixPayment.asStateFlow()

    /**
     * Only PENDING, APPROVED and EXPIRED are ever written here. The polling loop stops once the
     * value is not PENDING, so it must be reset to PENDING before a new poll starts.
     */
    private val _pixStatus = MutableStateFlow("PENDING")
    val pixStatus: StateFlow<String> = _pixStatus.asStateFlow()

    private val _isGeneratingPix = MutableStateFlow(false)
    val isGeneratingPix: StateFlow<Boolean> = _isGeneratingPix.asStateFlow()

    /**
     * Tracks at most one Pix polling coroutine; it is cancelled before a new Pix request, by
     * startPixPolling itself and by clearPixPayment.
     */
    private var pixPollJob: Job? = null
    /**
     * A closure over the last paid attempt's arguments, including the Activity and callback for
     * Play purchases; activateFreePlan does not set it.
     */
    private var lastPaymentAction: (() -> Unit)? = null

    /**
     * Checks the transaction up to 15 times, 2 seconds apart. APPROVED returns true and CANCELLED,
     * REFUNDED or REJECTED return false. A failed fetch yields a null status and just waits. The
     * comparison is case-sensitive, unlike the Pix poll, which uppercases.
     */
    private suspend fun awaitPlayApproval(transactionId: Long): Boolean {
        repeat(15) {
            val status = userRepository.getTransactionStatus(transactionId).getOrNull()?.status
            if (status == "APPROVED") return true
            if (status == "CANCELLED" || status == "REFUNDED" || status == "REJECTED") return false
            // The delay also runs after the fifteenth check, so an undecided transaction returns
            // false after about 30 seconds.
            delay(2000)
        }
        return false
    }

    /**
     * The three requests run one after another; only a plans failure sets error, while profile or
     * boost-config failures leave the old values in place.
     */
    fun loadPlans() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            userRepository.getMyProfile().onSuccess { _profile.value = it }
            val result = userRepository.getPremiumPlans()
            result.fold(
                onSuccess = { _plans.value = it },
                onFailure = { _error.value = AppErrors.message(it, com.lanrora.application.R.string.erro_ao_carregar_planos) }
            )
            userRepository.getBoostConfig().onSuccess { _boostConfig.value = it }
            // Cleared only after all three requests, so the loading flag covers the whole refresh.
            _isLoading.value = false
        }
    }

    /**
     * @param couponCode Código promocional opcional.
     */
    fun subscribe(planCode: String, billingPeriod: String, method: String, couponCode: String? = null) {
        // Recorded before launching so that even a failed attempt can be retried.
        lastPaymentAction = { subscribe(planCode, billingPeriod, method, couponCode) }
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            _checkoutUrl.value = null
            // Cancelling the old poll keeps it from changing the status of the new payment;
            // isGeneratingPix marks the QR request separately from isLoading.
            if (method == "pix") {
                pixPollJob?.cancel()
                _pixPayment.value = null
                _pixStatus.value = "PENDING"
                _isGeneratingPix.value = true
            }
            try {
                userRepository.subscribePremium(planCode, billingPeriod, method, couponCode).fold(
                    onSuccess = { response ->
                        val txId = response.transactionId?.toLongOrNull()
                        when (method) {
                            "pix" -> {
                                // Both values are required because polling needs the numeric id: a
                                // transactionId of "abc" parses to null and shows the QR error
                                // even if a QR image arrived.
                                if (response.pixQrCodeBase64.isNullOrBlank() || txId == null) {
                                    _error.value = AppStrings.get(com.lanrora.application.R.string.nao_foi_possivel_gerar_o_qr_code_pix_tente)
                                } else {
                                    // Set again right before polling, since the loop exits at once
                                    // on any status other than PENDING.
                                    _pixStatus.value = "PENDING"
                                    _pixPayment.value = PixPaymentUi(
                                        transactionId = txId,
                                        qrCodeBase64 = response.pixQrCodeBase64,
                                        copiaECola = response.pixCopiaECola.orEmpty(),
                                        amount = response.amount
                                    )
                                    startPixPolling(txId)
                                }
                            }
                            "checkout" -> {
                                if (!response.checkoutUrl.isNullOrBlank()) {
                                    _checkoutUrl.value = response.checkoutUrl
                                } else {
                                    _error.value = AppStrings.get(com.lanrora.application.R.string.resposta_invalida_do_pagamento)
                                }
                            }
                            else -> _error.value = AppStrings.get(com.lanrora.application.R.string.resposta_invalida_do_pagamento)
                        }
                    },
                    onFailure = { _error.value = AppErrors.message(it, com.lanrora.application.R.string.erro_ao_iniciar_pagamento) }
                )
            } finally {
                // In a finally block, so both flags drop even when the request throws or the
                // coroutine is cancelled.
                _isLoading.value = false
                _isGeneratingPix.value = false
            }
        }
    }

    fun subscribeViaMercadoPago(planCode: String, billingPeriod: String, couponCode: String? = null) {
        // Delegates with "checkout", so lastPaymentAction ends up holding the subscribe call.
        subscribe(planCode, billingPeriod, "checkout", couponCode)
    }

    /**
     * Compra via Google Play.
     * 1. Launches Google Play purchase UI via PlayBillingManager
     * 2. On success, waits for the transaction to be approved
     * 3. Loads updated plans and calls [onSuccess] if approved
     */
    fun subscribeViaPlay(
        activity: Activity,
        planCode: String,
        billingPeriod: String,
        onSuccess: () -> Unit
    ) {
        lastPaymentAction = { subscribeViaPlay(activity, planCode, billingPeriod, onSuccess) }
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // On success the billing manager yields a transaction id, which is then polled through
            // awaitPlayApproval.
            playBillingManager.buySubscription(activity, planCode, billingPeriod).fold(
                onSuccess = { transactionId ->
                    val approved = awaitPlayApproval(transactionId)
                    loadPlans()
                    if (approved) onSuccess()
                    else _error.value = "Compra recebida pelo Google Play. Seu plano será ativado automaticamente em instantes."
                },
                onFailure = { t ->
                    if (t.message?.contains("Compra cancelada") != true) {
                        // A failure whose message contains "Compra cancelada" is treated as a user
                        // cancel and shows nothing; other failures show their message or the
                        // fallback string.
                        _error.value = t.message ?: AppStrings.get(com.lanrora.application.R.string.erro_ao_iniciar_pagamento)
                    }
                }
            )
            // Reset without try/finally, after the up-to-30-second approval wait; the loadPlans
            // call above launches its own coroutine, which sets and clears the same flag
            // independently.
            _isLoading.value = false
        }
    }

    /**
     * Not stored in lastPaymentAction, so retryLastPayment never repeats it.
     */
    fun activateFreePlan(onSuccess: () -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            userRepository.activateFreePlan().fold(
                onSuccess = { onSuccess() },
                onFailure = { _error.value = AppErrors.message(it, com.lanrora.application.R.string.erro_ao_ativar_plano_gratuito) }
            )
            _isLoading.value = false
        }
    }

    /**
     * Follows the same Pix and checkout flow as subscribe, differing only in the repository call
     * and the fallback error text.
     */
    fun purchaseBoost(method: String) {
        lastPaymentAction = { purchaseBoost(method) }
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            _checkoutUrl.value = null
            if (method == "pix") {
                pixPollJob?.cancel()
                _pixPayment.value = null
                _pixStatus.value = "PENDING"
                _isGeneratingPix.value = true
            }
            try {
                userRepository.purchaseBoost(method).fold(
                    onSuccess = { response ->
                        val txId = response.transactionId?.toLongOrNull()
                        when (method) {
                            "pix" -> {
                                if (response.pixQrCodeBase64.isNullOrBlank() || txId == null) {
                                    _error.value = AppStrings.get(com.lanrora.application.R.string.nao_foi_possivel_gerar_o_qr_code_pix_tente)
                                } else {
                                    _pixStatus.value = "PENDING"
                                    _pixPayment.value = PixPaymentUi(
                                        transactionId = txId,
                                        qrCodeBase64 = response.pixQrCodeBase64,
                                        copiaECola = response.pixCopiaECola.orEmpty(),
                                        amount = response.amount
                                    )
                                    startPixPolling(txId)
                                }
                            }
                            "checkout" -> {
                                if (!response.checkoutUrl.isNullOrBlank()) {
                                    _checkoutUrl.value = response.checkoutUrl
                                } else {
                                    _error.value = AppStrings.get(com.lanrora.application.R.string.resposta_invalida_do_pagamento)
                                }
                            }
                            else -> _error.value = AppStrings.get(com.lanrora.application.R.string.resposta_invalida_do_pagamento)
                        }
                    },
                    onFailure = { _error.value = AppErrors.message(it, com.lanrora.application.R.string.erro_ao_comprar_boost) }
                )
            } finally {
                _isLoading.value = false
                _isGeneratingPix.value = false
            }
        }
    }

    /**
     * Compra Boost exclusivamente via Google Play.
     */
    fun purchaseBoostViaPlay(activity: Activity, onSuccess: () -> Unit) {
        lastPaymentAction = { purchaseBoostViaPlay(activity, onSuccess) }
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // Same flow as subscribeViaPlay, using buyBoost and a boost-specific pending message.
            playBillingManager.buyBoost(activity).fold(
                onSuccess = { transactionId ->
                    val approved = awaitPlayApproval(transactionId)
                    loadPlans()
                    if (approved) onSuccess()
                    else _error.value = "Compra recebida pelo Google Play. Seu Boost será liberado automaticamente em instantes."
                },
                onFailure = { t ->
                    if (t.message?.contains("Compra cancelada") != true) {
                        // Cancellation is detected the same way, by the message text.
                        _error.value = t.message ?: AppStrings.get(com.lanrora.application.R.string.erro_ao_comprar_boost)
                    }
                }
            )
            _isLoading.value = false
        }
    }

    fun reconcilePlayPurchases() {
        viewModelScope.launch {
            // Fire-and-forget: the reconciler's outcome is not written to any of this view model's
            // flows.
            PurchasesReconciler(playBillingManager, playBillingManager.activeRequest).reconcile()
        }
    }

    fun retryLastPayment() {
        // Does nothing when no paid attempt has been made yet.
        lastPaymentAction?.invoke()
    }

    fun clearCheckoutUrl() {
        _checkoutUrl.value = null
    }

    fun clearError() {
        _error.value = null
    }

    /**
     * Returns all Pix state to its initial values, which also stops the poll so it cannot reopen a
     * dismissed payment.
     */
    fun clearPixPayment() {
        pixPollJob?.cancel()
        _pixPayment.value = null
        _pixStatus.value = "PENDING"
        _isGeneratingPix.value = false
    }

    /**
     * Polls up to 450 times, first after 2.5 s and then every 4 s, so an undecided payment expires
     * after about 2.5 + 449 × 4 = 1798.5 s, roughly 30 minutes. APPROVED maps to APPROVED;
     * CANCELLED, REJECTED and EXPIRED all map to EXPIRED; other statuses or failed requests keep
     * PENDING.
     */
    private fun startPixPolling(transactionId: Long) {
        pixPollJob?.cancel()
        pixPollJob = viewModelScope.launch {
            repeat(450) { attempt ->
                if (!isActive || _pixStatus.value != "PENDING") return@launch
                // First check comes sooner, later ones are spaced out
                delay(if (attempt == 0) 2500L else 4000L)
                // Statuses are uppercased first, so "approved" also counts as APPROVED.
                userRepository.getTransactionStatus(transactionId).onSuccess { tx ->
                    when (tx.status.uppercase()) {
                        "APPROVED" -> _pixStatus.value = "APPROVED"
                        "CANCELLED", "REJECTED", "EXPIRED" -> _pixStatus.value = "EXPIRED"
                    }
                }
            }
            // Reached only when all attempts stay PENDING; the isActive check keeps a cancelled
            // job from marking the payment EXPIRED.
            if (isActive && _pixStatus.value == "PENDING") _pixStatus.value = "EXPIRED"
        }
    }
}
