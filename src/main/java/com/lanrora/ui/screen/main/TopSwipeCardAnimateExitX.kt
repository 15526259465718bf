/*
 * Tweens the card's x from offsetX to targetX over 380 ms with accelerating easing. Each frame
 * copies only x into cardOffset, so a concurrent y animation is not overwritten.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun topSwipeCardAnimateExitX(
    offsetX: Float,
    targetX: Float,
    cardOffset: MutableState<Offset>
) {
    val animatable = Animatable(offsetX)
    animatable.animateTo(
        targetValue = targetX,
        animationSpec = tween(380, easing = FastOutLinearInEasing),
        block = { cardOffset.value = cardOffset.value.copy(x = this.value) }
    )
}
