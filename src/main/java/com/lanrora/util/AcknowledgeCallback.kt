package com.lanrora.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import unnamed.AcknowledgePurchaseResponseListener
import unnamed.BillingResult
import unnamed.TreeRegistry

/**
 * Resumes even when acknowledgement fails, so the awaiting caller always continues and only the
 * log records the error.
 */
internal class AcknowledgeCallback(
    private val cont: CancellableContinuation<Unit>,
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // 0 = OK
        if (billingResult.responseCode != 0) {
            val logger = TreeRegistry.logger
            logger.tag("LanroRaBilling")
            logger.error("acknowledge falhou: ${billingResult.debugMessage}")
        }
        cont.resume(Unit)
    }
}
