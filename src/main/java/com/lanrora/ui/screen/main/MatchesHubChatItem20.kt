/*
 * Draws one match row in a lazy list, picked by index. It looks up the match and works out its
 * favorite and unread flags from two id sets. It then gives ChatMatchRow click actions that are
 * remembered for that match.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrora.data.model.Match
import com.lanrora.viewmodel.MatchesViewModel

class MatchesHubChatItem20(
    private val items: List<Match>,
    private val unreadMatchIds: Set<String>,
    private val viewModel: MatchesViewModel,
    private val onNavigateToChat: (Match) -> Unit,
    private val favoriteMatchIds: State<Set<Long>>,
    private val actionMatch: MutableState<Match?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
            val match = items[i]
            // Reading favoriteMatchIds.value inside this composable makes the row recompose
            // whenever that State changes.
            val fav = favoriteMatchIds.value.contains(match.id)
            // Unread ids are stored as strings, so the numeric id is turned into text first: an id
            // of 42 is looked up as "42".
            val hasUnread = unreadMatchIds.contains(match.id.toString())
            // Each action is rebuilt only when its remember keys change; the overflow action is
            // keyed on match alone.
            ChatMatchRow(
                match = match,
                isFavorite = fav,
                hasUnread = hasUnread,
                onFavoriteClick = remember(viewModel, match) { ToggleFavoriteAction(viewModel, match) },
                onClick = remember(onNavigateToChat, match) { OpenChatAction(onNavigateToChat, match) },
                onOverflowClick = remember(match) { SetActionMatchAction(match, actionMatch) },
            )
    }
}
