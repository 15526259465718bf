/*
 * Immutable value holding plan quotas, defaulting to a FREE plan's caps.
 */
package com.lanrora.data.model

data class MomentLimits(
    val plan: String = "FREE",
    val dailyLimit: Int = 1,
    val maxVideoSeconds: Int = 15,
    val maxUploadMb: Long = 100,
)
