/*
 * Lowers the card by 80 px from offsetY over 380 ms, matching the x exit's duration. Each frame
 * writes only y into cardOffset.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun topSwipeCardAnimateExitY(
    offsetY: Float,
    cardOffset: MutableState<Offset>
) {
    Animatable(offsetY).animateTo(
        targetValue = offsetY + 80f,
        animationSpec = tween(380),
        block = { cardOffset.value = cardOffset.value.copy(y = this.value) }
    )
}
