/*
 * Runs each purchase from a billing update through the manager's server check. When a purchase
 * request is waiting, it clears the active request and completes that request's deferred with a
 * single outcome.
 */
package com.lanrora.util

import com.android.billingclient.api.Purchase

private class PurchasesProcessor(
    private val list: List<Purchase>,
    private val manager: PlayBillingManager,
    private val pending: PlayBillingManager.PurchaseRequestContext?,
) {
    suspend fun process() {
        val results: List<Result<Long>> = list.map { purchase ->
            manager.processPurchase(purchase, pending)
        }
        if (pending != null) {
            manager.activeRequest = null
            // The last successful / failed purchase wins.
            val success = results.mapNotNull { it.getOrNull() }.lastOrNull()
            // Any success outranks every failure: with results [failure, 42, failure] the deferred
            // gets 42. With an empty purchase list it gets the generic IllegalStateException.
            if (success != null) {
                pending.deferred.complete(Result.success(success))
            } else {
                val failure = results.mapNotNull { it.exceptionOrNull() }.lastOrNull()
                    ?: IllegalStateException("Não foi possível confirmar a compra no servidor")
                pending.deferred.complete(Result.failure(failure))
            }
        }
    }
}
