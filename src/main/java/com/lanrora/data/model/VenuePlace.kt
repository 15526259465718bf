/*
 * Describes a venue by id, name and required coordinates; area and every address part are optional
 * and default to null.
 */
package com.lanrora.data.model

data class VenuePlace(
    val id: String,
    val name: String,
    val area: String? = null,
    val latitude: Double,
    val longitude: Double,
    val municipality: String? = null,
    val region: String? = null,
    val country: String? = null,
    val neighborhood: String? = null,
    val addressText: String? = null
)
