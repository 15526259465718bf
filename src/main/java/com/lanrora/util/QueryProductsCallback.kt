/*
 * Turns the product details query callback into the resumption of a coroutine, handing back the
 * list of returned products.
 */
package com.lanrora.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import timber.log.Timber

internal class QueryProductsCallback(
    private val cont: CancellableContinuation<List<ProductDetails>>,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, detailsResult: List<ProductDetails>) {
        // 0 = OK
        if (billingResult.responseCode != 0) {
            Timber.tag("LanroRaBilling").e("query products falhou: ${billingResult.debugMessage}")
            // Any non-OK response resumes with an empty list, so callers cannot tell a failed
            // query from one that found no products.
            cont.resume(emptyList())
            return
        }
        cont.resume(detailsResult)
    }
}
