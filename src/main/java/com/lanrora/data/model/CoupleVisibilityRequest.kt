/*
 * Wraps a single required visibility string, and the class has no other fields.
 */
package com.lanrora.data.model

data class CoupleVisibilityRequest(
    val visibility: String
)
