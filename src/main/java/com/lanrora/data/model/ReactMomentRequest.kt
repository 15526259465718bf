/*
 * Wraps one emoji string, which cannot be null and has no default.
 */
package com.lanrora.data.model

data class ReactMomentRequest(
    val emoji: String
)
