/*
 * Bundles client error events with one shared set of device and app details.
 */
package com.lanrora.data.model

data class ClientErrorBatchRequest(
    val manufacturer: String,
    val deviceModel: String,
    val androidVersion: String,
    val appVersion: String,
    val appVersionCode: Int,
    val events: List<ClientErrorEventRequest>
)
