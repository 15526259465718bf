/*
 * Turns the purchases query callback into the resumption of a coroutine, handing back the owned
 * purchases when the query succeeds.
 */
package com.lanrora.util

import com.android.billingclient.api.Purchase
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener

internal class QueryPurchasesCallback(
    private val cont: CancellableContinuation<List<Purchase>?>,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        // 0 = OK
        if (billingResult.responseCode != 0) {
            // Null marks a failed query; an empty list means the query succeeded and found no
            // purchases.
            cont.resume(null)
            return
        }
        cont.resume(list)
    }
}
