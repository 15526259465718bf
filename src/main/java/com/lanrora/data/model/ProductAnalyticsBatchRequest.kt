/*
 * Bundles a list of analytics event records with source and app version details.
 */
package com.lanrora.data.model

data class ProductAnalyticsBatchRequest(
    val source: String,
    val appVersion: String,
    val appVersionCode: Int,
    val events: List<ProductAnalyticsEventRequest>
)
