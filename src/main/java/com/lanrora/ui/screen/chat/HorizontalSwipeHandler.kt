/*
 * Turns a rightward horizontal drag on a bubble into a reply gesture. Each drag step adds to the
 * shared swipeOffset, which is kept between 0 and maxOffsetPx. On release the offset is compared
 * with triggerThresholdPx, and both release and cancel snap it back to 0.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.ranges.coerceIn

internal class HorizontalSwipeHandler(
    private val triggerThresholdPx: Float,
    private val onSwipeReply: () -> Unit,
    private val swipeOffset: MutableState<Float>,
    private val maxOffsetPx: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragEnd = {
                if (swipeOffset.value >= triggerThresholdPx) {
                    onSwipeReply()
                }
                resetSwipeOffset(swipeOffset)
            },
            onDragCancel = { resetSwipeOffset(swipeOffset) },
            onHorizontalDrag = { change, dragAmount ->
                applyHorizontalDrag(maxOffsetPx, swipeOffset, change, dragAmount)
            }
        )
    }

    companion object {
        private fun applyHorizontalDrag(
            maxOffsetPx: Float,
            swipeOffset: MutableState<Float>,
            change: PointerInputChange,
            dragAmount: Float
        ) {
            // Leftward drags from rest are left unconsumed for other handlers. Once swiped,
            // leftward moves are taken and clamped: for example, offset 30 plus drag -50 gives
            // -20, which is stored as 0.
            if (dragAmount > 0 || swipeOffset.value > 0) {
                change.consume()
                swipeOffset.value = (swipeOffset.value + dragAmount).coerceIn(0f, maxOffsetPx)
            }
        }

        private fun resetSwipeOffset(swipeOffset: MutableState<Float>) {
            swipeOffset.value = 0f
        }
    }
}
