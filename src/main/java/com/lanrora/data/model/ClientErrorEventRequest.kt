/*
 * One client error event; only eventId, type and occurredAt are non-null.
 */
package com.lanrora.data.model

data class ClientErrorEventRequest(
    val eventId: String,
    val type: String,
    val source: String?,
    val message: String?,
    val stackTrace: String?,
    val context: String?,
    val occurredAt: String
)
