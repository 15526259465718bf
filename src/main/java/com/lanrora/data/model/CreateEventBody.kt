/*
 * Carries the fields for a new event; later optional fields fall back to empty strings, an empty
 * list or null.
 */
package com.lanrora.data.model

data class CreateEventBody(
    val title: String,
    val description: String,
    val category: String,
    val placeName: String,
    val addressText: String = "",
    val city: String = "",
    val lat: Double,
    val lng: Double,
    val startsAt: String,
    val endsAt: String,
    val capacity: Int? = null,
    val neighborhood: String = "",
    val tags: List<String> = emptyList(),
    val imageUrl: String? = null,
)
