/*
 * Carries a plan name, optional until text and an active flag.
 */
package com.lanrora.data.model

data class PremiumStatus(
    val plan: String,
    val until: String?,
    val active: Boolean
)
