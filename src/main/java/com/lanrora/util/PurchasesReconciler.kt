/*
 * Settles a waiting purchase request through the manager's pending reconciliation, passing its
 * plan and period, or nulls when no request waits.
 */
package com.lanrora.util

internal class PurchasesReconciler(
    private val manager: PlayBillingManager,
    private val pending: PlayBillingManager.PurchaseRequestContext?,
) {
    suspend fun reconcile() {
        val context = pending
        val result = manager.reconcilePending(
            context?.planCode,
            context?.billingPeriod,
        )
        context?.deferred?.complete(result)
        // Cleared after completion, whether or not a request was waiting.
        manager.activeRequest = null
    }
}
