/*
 * Holds reaction, comment, view and report counts, each defaulting to zero.
 */
package com.lanrora.data.model

data class MomentStats(
    val reactions: Long = 0,
    val comments: Long = 0,
    val views: Long = 0,
    val reports: Long = 0,
)
