/*
 * The id, label and coordinates are required, while municipality, region and country default to
 * null.
 */
package com.lanrora.data.model

data class PassportPlace(
    val id: String,
    val label: String,
    val latitude: Double,
    val longitude: Double,
    val municipality: String? = null,
    val region: String? = null,
    val country: String? = null,
)
