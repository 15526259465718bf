/*
 * Holds optional lifestyle answers as strings; each defaults to null, so callers can set only
 * some.
 */
package com.lanrora.data.model

data class LifestyleRequest(
    val drinking: String? = null,
    val smoking: String? = null,
    val exercise: String? = null,
    val diet: String? = null,
    val petsPreference: String? = null,
    val wantChildren: String? = null
)
