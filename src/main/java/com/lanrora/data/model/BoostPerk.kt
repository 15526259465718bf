/*
 * Describes one leveled boost perk; every field has a default, with level starting at 1.
 */
package com.lanrora.data.model

data class BoostPerk(
    val level: Int = 1,
    val name: String = "",
    val description: String = "",
    val icon: String = "",
    val unlocked: Boolean = false
)
