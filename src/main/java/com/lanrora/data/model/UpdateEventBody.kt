/*
 * Holds editable event fields, each nullable and defaulting to null, so callers can name only the
 * fields they set.
 */
package com.lanrora.data.model

data class UpdateEventBody(
    val title: String? = null,
    val description: String? = null,
    val category: String? = null,
    val placeName: String? = null,
    val addressText: String? = null,
    val city: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val capacity: Int? = null,
    val neighborhood: String? = null,
    val tags: List<String>? = null,
    val imageUrl: String? = null
)
