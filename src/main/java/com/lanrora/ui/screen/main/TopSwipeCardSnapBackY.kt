/*
 * Does the same for the vertical axis as the x snap-back: it springs y back to 0 with the same
 * spring. It rewrites only y, leaving x to the x animation.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun topSwipeCardSnapBackY(
    offsetY: Float,
    cardOffset: MutableState<Offset>
) {
    Animatable(offsetY).animateTo(
        targetValue = 0f,
        animationSpec = spring(dampingRatio = 0.86f, stiffness = Spring.StiffnessHigh),
        block = { cardOffset.value = cardOffset.value.copy(y = this.value) }
    )
}
