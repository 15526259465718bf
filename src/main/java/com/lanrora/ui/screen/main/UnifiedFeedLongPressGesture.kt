/*
 * Handles pointer input for one feed item by waiting for taps. On a long press it runs
 * UnifiedFeedLongPressAction, which stores chaveDe(item) in confirmarApagar.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class UnifiedFeedLongPressGesture(private val item: FeedItem, private val confirmarApagar: MutableState<String?>) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onLongPress is supplied, and the other tap callbacks keep their defaults.
        detectTapGestures(onLongPress = UnifiedFeedLongPressAction(item, confirmarApagar))
    }
}
