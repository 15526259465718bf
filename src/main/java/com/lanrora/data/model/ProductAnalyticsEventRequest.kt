/*
 * Holds one analytics event record, where every field except eventId, name and occurredAt may be
 * null.
 */
package com.lanrora.data.model

data class ProductAnalyticsEventRequest(
    val eventId: String,
    val name: String,
    val screen: String?,
    val task: String?,
    val durationMs: Long?,
    val understood: Boolean?,
    val completed: Boolean?,
    val attempt: Int?,
    val occurredAt: String
)
