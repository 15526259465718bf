/*
 * Turns drag gestures on a card into swipe decisions. Each move adds its delta to cardOffset,
 * records the pointer position in the velocity tracker and reports progress. On release, the
 * offset and velocity choose RIGHT, LEFT or UP for animateExit, or fall back to snapBack. The
 * isExiting and isReturning flags gate drag start, move and end, so touches during an exit or
 * return animation are ignored. All flags, the offset and animationJob are MutableState shared
 * with the caller, so other code sees and changes the same values.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import com.lanrora.viewmodel.SwipeDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Thresholds and fling distances are compared against cardOffset, which sums raw drag deltas in
 * pixels. The single flingVelocity is used for both axes.
 */
internal class SwipeDragHandler(
    private val interactionEnabled: Boolean,
    private val velocityTracker: VelocityTracker,
    private val isExiting: MutableState<Boolean>,
    private val isReturning: MutableState<Boolean>,
    private val isDraggingCard: MutableState<Boolean>,
    private val animationJob: MutableState<Job?>,
    private val onDragProgress: (Float, Float) -> Unit,
    private val swipeThresholdX: Float,
    private val minFlingDistanceX: Float,
    private val flingVelocity: Float,
    private val swipeThresholdY: Float,
    private val minFlingDistanceY: Float,
    private val cardOffset: MutableState<Offset>,
    private val haptics: HapticFeedback,
    private val scope: CoroutineScope,
    private val onSwipe: (SwipeDirection) -> Unit,
    private val screenWidthPx: Float,
    private val screenHeightPx: Float
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When interaction is disabled, detectDragGestures is never started, so this pointer input
        // ignores every drag.
        if (!interactionEnabled) return
        detectDragGestures(
            onDragStart = {
                if (!isExiting.value && !isReturning.value) {
                    isDraggingCard.value = true
                    // Cancelling the running animation stops it from writing cardOffset while the
                    // finger moves the card.
                    animationJob.value?.cancel()
                    // Resetting clears the previous gesture's samples so they do not skew this
                    // gesture's release velocity.
                    velocityTracker.resetTracking()
                }
            },
            onDragEnd = {
                if (!isExiting.value && !isReturning.value) {
                    isDraggingCard.value = false
                    onDragProgress(0f, 0f)
                    val velocity = velocityTracker.calculateVelocity()
                    val currentX = cardOffset.value.x
                    val currentY = cardOffset.value.y
                    // Horizontal wins unless the vertical distance exceeds the horizontal by more
                    // than a third. For example, x=70 and y=-90 gives 70 >= 67.5, which is
                    // horizontal, while x=60 gives 60 < 67.5, which is not.
                    val isHorizontalSwipe = kotlin.math.abs(currentX) >= kotlin.math.abs(currentY) * 0.75f
                    // A downward, non-horizontal drag is neither horizontal nor vertical, so it
                    // always ends in snapBack.
                    val isVerticalSwipe = !isHorizontalSwipe && currentY < 0f

                    // The swipe counts either when the card is past the threshold, or when it is
                    // past the shorter fling distance and still moving fast enough in the same
                    // direction.
                    val isSwipeRight =
                        isHorizontalSwipe && (currentX > swipeThresholdX || (currentX > minFlingDistanceX && velocity.x > flingVelocity))
                    val isSwipeLeft =
                        isHorizontalSwipe && (currentX < -swipeThresholdX || (currentX < -minFlingDistanceX && velocity.x < -flingVelocity))
                    val isSwipeUp =
                        isVerticalSwipe && (currentY < -swipeThresholdY || (currentY < -minFlingDistanceY && velocity.y < -flingVelocity))

                    // Only the first matching case runs, and anything that matches no direction
                    // returns the card through snapBack.
                    when {
                        isSwipeRight -> animateExit(
                            haptics,
                            scope,
                            isExiting,
                            isDraggingCard,
                            animationJob,
                            onDragProgress,
                            onSwipe,
                            cardOffset,
                            screenWidthPx,
                            screenHeightPx,
                            SwipeDirection.RIGHT
                        )
                        isSwipeLeft -> animateExit(
                            haptics,
                            scope,
                            isExiting,
                            isDraggingCard,
                            animationJob,
                            onDragProgress,
                            onSwipe,
                            cardOffset,
                            screenWidthPx,
                            screenHeightPx,
                            SwipeDirection.LEFT
                        )
                        isSwipeUp -> animateExit(
                            haptics,
                            scope,
                            isExiting,
                            isDraggingCard,
                            animationJob,
                            onDragProgress,
                            onSwipe,
                            cardOffset,
                            screenWidthPx,
                            screenHeightPx,
                            SwipeDirection.UP
                        )
                        else -> snapBack(onDragProgress, scope, isExiting, isReturning, animationJob, cardOffset)
                    }
                }
            },
            onDragCancel = {
                resetExitAndSnapBack(isDraggingCard, onDragProgress, scope, isExiting, isReturning, animationJob, cardOffset)
            },
            onDrag = { change: PointerInputChange, dragAmount: Offset ->
                if (!isExiting.value && !isReturning.value) {
                    // Consuming the change keeps other pointer handlers from also acting on this
                    // movement.
                    change.consume()
                    // The tracker gets absolute pointer positions with timestamps, while the card
                    // offset below accumulates deltas.
                    velocityTracker.addPosition(
                        change.uptimeMillis,
                        change.position
                    )
                    cardOffset.value += dragAmount
                    reportUserDragProgress(
                        onDragProgress,
                        swipeThresholdX,
                        swipeThresholdY,
                        cardOffset.value.x,
                        cardOffset.value.y
                    )
                }
            }
        )
    }

    companion object {
        /**
         * This is used by onDragCancel, which is not gated by isExiting or isReturning, so it
         * clears the dragging flag and calls snapBack even during an exit or return.
         */
        fun resetExitAndSnapBack(
            isDraggingCard: MutableState<Boolean>,
            onDragProgress: (Float, Float) -> Unit,
            scope: CoroutineScope,
            isExiting: MutableState<Boolean>,
            isReturning: MutableState<Boolean>,
            animationJob: MutableState<Job?>,
            cardOffset: MutableState<Offset>
        ) {
            isDraggingCard.value = false
            snapBack(onDragProgress, scope, isExiting, isReturning, animationJob, cardOffset)
        }
    }
}
