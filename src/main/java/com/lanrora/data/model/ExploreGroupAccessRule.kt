/*
 * Holds a member-count range and plan; defaults span zero to Int.MAX_VALUE under FREE.
 */
package com.lanrora.data.model

data class ExploreGroupAccessRule(
    val minMembers: Int = 0,
    val maxMembers: Int = Int.MAX_VALUE,
    val requiredPlan: String = "FREE",
    val label: String? = null,
)
