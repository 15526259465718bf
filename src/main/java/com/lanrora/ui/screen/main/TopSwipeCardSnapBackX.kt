/*
 * Springs the card's x back to 0 from wherever the drag left it, updating only x in cardOffset.
 * The high-stiffness spring with damping ratio 0.86 settles fast with slight overshoot.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun topSwipeCardSnapBackX(
    offsetX: Float,
    cardOffset: MutableState<Offset>
) {
    Animatable(offsetX).animateTo(
        targetValue = 0f,
        animationSpec = spring(dampingRatio = 0.86f, stiffness = Spring.StiffnessHigh),
        block = { cardOffset.value = cardOffset.value.copy(x = this.value) }
    )
}
