/*
 * Springs the horizontal part of a card offset from a packed start value to 0. Every animation
 * frame writes the current value into cardOffset and leaves y alone.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class SwipeOffsetXAnimation(
    private val start: Long,
    private val cardOffset: MutableState<Offset>
) {
    suspend fun animate(): AnimationResult<Float, AnimationVector1D> {
        // x of the packed offset lives in the high 32 bits
        val startX = Float.fromBits((start shr 32).toInt())
        val xAnim = Animatable(startX)
        // The damping is a little lower than the Y spring's 0.82 at the same stiffness, so x can
        // overshoot zero slightly more before settling.
        return xAnim.animateTo(
            targetValue = 0f,
            animationSpec = spring(
                dampingRatio = 0.76f,
                stiffness = 400f
            )
        ) { updateOffsetX(cardOffset, this) }
    }

    companion object {
        fun updateOffsetX(
            cardOffset: MutableState<Offset>,
            xAnim: Animatable<Float, AnimationVector1D>
        ) {
            // Copying keeps whatever y the parallel Y animation last wrote, because both
            // animations write this one state.
            cardOffset.value = cardOffset.value.copy(x = xAnim.value)
        }
    }
}
