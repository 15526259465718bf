/*
 * Describes an undone swipe by id and type, and matchRemoved defaults to false when not given.
 */
package com.lanrora.data.model

data class UndoSwipeResponse(
    val swipedId: Long,
    val type: String,
    val matchRemoved: Boolean = false
)
