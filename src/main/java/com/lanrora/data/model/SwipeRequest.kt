/*
 * Holds one swipe's target id and type, and secondChance defaults to null when omitted.
 */
package com.lanrora.data.model

data class SwipeRequest(
    val swipedId: Long,
    val type: String,
    val secondChance: Boolean? = null
)
