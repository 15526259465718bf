/*
 * One user's emoji reaction and its time, with every field defaulted.
 */
package com.lanrora.data.model

data class MessageReaction(
    val userId: Long = 0,
    val emoji: String? = null,
    val reactedAt: String? = null
)
