/*
 * Turns the Play Billing acknowledge callback into the resumption of a suspended coroutine, so the
 * caller waits until the acknowledgement answer arrives.
 */
package com.lanrora.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import timber.log.Timber

internal class AcknowledgeCallback(
    private val cont: CancellableContinuation<Unit>,
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // 0 = OK
        if (billingResult.responseCode != 0) {
            Timber.tag("LanroRaBilling").e("acknowledge falhou: ${billingResult.debugMessage}")
        }
        // Resumes with Unit even after a logged failure, so the waiting caller is not told whether
        // the purchase was acknowledged.
        cont.resume(Unit)
    }
}
