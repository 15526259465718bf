package com.lanrora.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import unnamed.BillingResult
import unnamed.ConsumeResponseListener
import unnamed.TreeRegistry

internal class ConsumeCallback(
    private val cont: CancellableContinuation<Unit>,
) : ConsumeResponseListener {
    /**
     * Always resumes, even on failure, so the caller cannot tell a failed consume from a
     * successful one.
     */
    override fun onConsumeResponse(billingResult: BillingResult, str: String) {
        // 0 = OK
        if (billingResult.responseCode != 0) {
            val logger = TreeRegistry.logger
            logger.tag("LanroRaBilling")
            logger.error("consume falhou: ${billingResult.debugMessage}")
        }
        cont.resume(Unit)
    }
}
