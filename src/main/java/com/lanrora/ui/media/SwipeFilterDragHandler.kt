/*
 * Adds up horizontal drag distance in the shared float state and calls onSwipeFilter each time the
 * running total reaches 90 dp in either direction, then restarts the count. A leftward swipe means
 * forward and a rightward swipe means backward.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

class SwipeFilterDragHandler(
    private val dragTotal: MutableFloatState,
    private val onSwipeFilter: (forward: Boolean) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Ending or cancelling a drag resets the total so a short swipe never carries into the next.
        detectHorizontalDragGestures(
            onDragEnd = { dragTotal.floatValue = 0f },
            onDragCancel = { dragTotal.floatValue = 0f },
            onHorizontalDrag = { change, dragAmount ->
                dragTotal.floatValue = dragTotal.floatValue + dragAmount
                val threshold = 90.dp.toPx()
                when {
                    // Leftward drags give negative amounts. For example, with a 270 px threshold
                    // at 3x density, drags of -150 and -130 total -280 and fire a forward swipe.
                    dragTotal.floatValue <= -threshold -> {
                        dragTotal.floatValue = 0f
                        onSwipeFilter(true)
                    }
                    dragTotal.floatValue >= threshold -> {
                        // Resetting here lets one long drag step through several filters, one for
                        // each threshold it crosses.
                        dragTotal.floatValue = 0f
                        onSwipeFilter(false)
                    }
                }
            },
        )
    }
}
