package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// On long press, stores the item's key as the one awaiting delete confirmation.
internal class UnifiedFeedLongPressAction(private val item: FeedItem, private val confirmarApagar: MutableState<String?>) : Function1<Offset, Unit> {
    /**
     * The press position is ignored, and a later long press replaces any pending key.
     */
    override fun invoke(it: Offset) {
        confirmarApagar.value = chaveDe(item)
    }
}
