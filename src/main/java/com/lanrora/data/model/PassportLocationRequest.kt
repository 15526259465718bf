/*
 * Latitude and longitude are required; city is optional and defaults to null.
 */
package com.lanrora.data.model

data class PassportLocationRequest(
    val latitude: Double,
    val longitude: Double,
    val city: String? = null,
)
