/*
 * Boost settings in which every field except active may be null.
 */
package com.lanrora.data.model

data class BoostConfig(
    val active: Boolean = false,
    val price: Double? = null,
    val title: String? = null,
    val durationMinutes: Int? = null,
    val viewGoal: Int? = null
)
