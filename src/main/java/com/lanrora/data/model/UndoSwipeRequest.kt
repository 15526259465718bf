/*
 * Names the swipe an undo expects to reverse, by the swiped id and its type.
 */
package com.lanrora.data.model

data class UndoSwipeRequest(
    val expectedSwipedId: Long,
    val expectedType: String
)
