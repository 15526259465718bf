/*
 * Animates a card's offset from a start point back to zero, writing each frame into a MutableState
 * shared with the caller.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Returns the card to its resting place, running both axes at the same time.
private suspend fun CoroutineScope.snapBackCard(start: Offset, cardOffset: MutableState<Offset>) {
    // Returns only after both axis animations finish.
    awaitAll(
        async {
            // Copying keeps the other axis's latest value, so the two concurrent animations don't
            // overwrite each other.
            animate(start.x, 0f) { value, _ ->
                cardOffset.value = cardOffset.value.copy(x = value)
            }
        },
        async {
            animate(start.y, 0f) { value, _ ->
                cardOffset.value = cardOffset.value.copy(y = value)
            }
        },
    )
}
