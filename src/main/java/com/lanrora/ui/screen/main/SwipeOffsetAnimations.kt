/*
 * Springs a card offset back to zero on both axes at once. The X and Y animations run as separate
 * async jobs in the given scope, and the call suspends until both finish, returning their results
 * in X, Y order.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

internal class SwipeOffsetAnimations(
    private val start: Long,
    private val cardOffset: MutableState<Offset>
) {
    suspend fun run(scope: CoroutineScope): List<AnimationResult<Float, AnimationVector1D>> {
        return awaitAll(
            scope.async { SwipeOffsetXAnimation(start, cardOffset).animate() },
            scope.async { SwipeOffsetYAnimation(start, cardOffset).animate() }
        )
    }
}
