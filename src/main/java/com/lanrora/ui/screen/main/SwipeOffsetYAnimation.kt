/*
 * Springs the vertical part of a card offset from a packed start value to 0. Every animation frame
 * writes the current value into cardOffset and leaves x alone.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class SwipeOffsetYAnimation(
    private val start: Long,
    private val cardOffset: MutableState<Offset>
) {
    suspend fun animate(): AnimationResult<Float, AnimationVector1D> {
        // y of the packed offset lives in the low 32 bits
        val startY = Float.fromBits((start and 0xffffffffL).toInt())
        val yAnim = Animatable(startY)
        // The damping is higher than the X spring's 0.76 at the same stiffness, so y settles with
        // less overshoot.
        return yAnim.animateTo(
            targetValue = 0f,
            animationSpec = spring(
                dampingRatio = 0.82f,
                stiffness = 400f
            )
        ) { updateOffsetY(cardOffset, this) }
    }

    companion object {
        fun updateOffsetY(
            cardOffset: MutableState<Offset>,
            yAnim: Animatable<Float, AnimationVector1D>
        ) {
            // Only y is replaced, so the x value written concurrently by the X animation survives
            // each frame.
            cardOffset.value = cardOffset.value.copy(y = yAnim.value)
        }
    }
}
