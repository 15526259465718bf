/*
 * Animates a swiped top card off-screen by writing each frame into the shared cardOffset state.
 * Sideways swipes run the x fling and a small y drop concurrently, and the call returns only when
 * both end. An upward swipe animates only y, to 1.2 screen heights above.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.lanrora.viewmodel.SwipeDirection
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun topSwipeCardAnimateExit(
    dir: SwipeDirection,
    screenWidthPx: Float,
    offsetX: Float,
    screenHeightPx: Float,
    offsetY: Float,
    cardOffset: MutableState<Offset>
) = coroutineScope {
    when (dir) {
        SwipeDirection.RIGHT, SwipeDirection.LEFT -> {
            // Fling the card off-screen sideways while it drops slightly at the same time
            val targetX = if (dir == SwipeDirection.RIGHT) screenWidthPx * 1.6f else -screenWidthPx * 1.6f
            // Both 380 ms tweens run together, and each copies only its own axis into cardOffset.
            // For example, a 1080 px wide screen sends x to ±1728.
            awaitAll(
                async { topSwipeCardAnimateExitX(offsetX, targetX, cardOffset) },
                async { topSwipeCardAnimateExitY(offsetY, cardOffset) }
            )
        }
        SwipeDirection.UP -> Animatable(offsetY).animateTo(
            targetValue = -screenHeightPx * 1.2f,
            animationSpec = tween(380, easing = FastOutLinearInEasing),
            block = { cardOffset.value = cardOffset.value.copy(y = this.value) }
        )
    }
}
