/*
 * Turns the Play Billing consume callback into the resumption of a suspended coroutine, which
 * waits until consumption finishes.
 */
package com.lanrora.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import timber.log.Timber

internal class ConsumeCallback(
    private val cont: CancellableContinuation<Unit>,
) : ConsumeResponseListener {
    /**
     * The purchase token argument is ignored. A failure is only logged, and the continuation
     * resumes with Unit in both cases.
     */
    override fun onConsumeResponse(billingResult: BillingResult, str: String) {
        // 0 = OK
        if (billingResult.responseCode != 0) {
            Timber.tag("LanroRaBilling").e("consume falhou: ${billingResult.debugMessage}")
        }
        cont.resume(Unit)
    }
}
