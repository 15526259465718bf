/*
 * Draws one fresh-match card in a lazy list, picked by index. Its click action is remembered
 * against both the chat callback and that match, so a new match at this index builds a new action.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanrora.data.model.Match

class MatchesHubChatRowItem4(
    private val items: List<Match>,
    private val onNavigateToChat: (Match) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
            val m = items[i]
            FreshMatchCard(
                match = m,
                onClick = remember(onNavigateToChat, m) { OpenFreshMatchChatAction(onNavigateToChat, m) },
            )
    }
}
