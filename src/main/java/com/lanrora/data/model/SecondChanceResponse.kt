/*
 * Profile list with remaining count and daily limit, defaulting to empty and zero.
 */
package com.lanrora.data.model

data class SecondChanceResponse(
    val profiles: List<UserProfile> = emptyList(),
    val remaining: Int = 0,
    val dailyLimit: Int = 0
)
