package com.lanrora.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import unnamed.BillingResult
import unnamed.ListPair
import unnamed.ProductDetails
import unnamed.ProductDetailsResponseListener
import unnamed.TreeRegistry

internal class QueryProductsCallback(
    private val cont: CancellableContinuation<List<ProductDetails>>,
) : ProductDetailsResponseListener {
    /**
     * Failure resumes with an empty list, the same as having no products, so callers never see an
     * error here.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, detailsResult: ListPair) {
        // 0 = OK
        if (billingResult.responseCode != 0) {
            val logger = TreeRegistry.logger
            logger.tag("LanroRaBilling")
            logger.error("query products falhou: ${billingResult.debugMessage}")
            cont.resume(emptyList())
            return
        }
        // A null product list is also turned into an empty list.
        cont.resume(detailsResult.first ?: emptyList())
    }
}
