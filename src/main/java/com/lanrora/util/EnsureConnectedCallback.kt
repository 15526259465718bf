/*
 * Turns the billing connection listener into a coroutine that suspends until setup ends. It
 * resumes with true only for an OK response, and with false for an error or a disconnect.
 */
package com.lanrora.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class EnsureConnectedCallback(
    private val cont: CancellableContinuation<Boolean>,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        // The isActive check stops a later callback, such as a disconnect after setup, from
        // resuming an already resumed continuation, which would throw.
        if (cont.isActive) {
            // 0 = OK
            cont.resume(result.responseCode == 0)
        }
    }

    override fun onBillingServiceDisconnected() {
        if (cont.isActive) {
            cont.resume(false)
        }
    }
}
