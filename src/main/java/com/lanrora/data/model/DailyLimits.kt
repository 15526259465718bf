/*
 * Groups a plan name with remaining counts for likes, super likes, rewinds, chats, boosts and
 * second chances.
 */
package com.lanrora.data.model

data class DailyLimits(
    val likesRemaining: Int,
    val superLikesRemaining: Int,
    val rewindsRemaining: Int,
    val plan: String,
    val chatsRemaining: Int = 0,
    val boostsRemaining: Int = 0,
    val boostAllowance: Int = 0,
    val boostPeriod: String = "monthly",
    val boostResetAt: String? = null,
    val secondChanceRemaining: Int = 0,
    val secondChanceDailyLimit: Int = 0,
)
