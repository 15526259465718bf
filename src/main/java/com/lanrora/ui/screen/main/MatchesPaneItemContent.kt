/*
 * Draws the match card for one lazy-list slot and passes the chat callback through to it.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanrora.data.model.Match

private class MatchesPaneItemContent(private val items: List<Any?>, private val onOpenChat: (Any?) -> Unit) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // The cast throws ClassCastException if the item at index i is not a Match.
        MatchCard(items[i] as Match, onOpenChat)
    }
}
