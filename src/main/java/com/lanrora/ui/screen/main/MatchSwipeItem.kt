/*
 * Renders one match row of a lazy list inside a swipe-to-dismiss box. A completed swipe in either
 * direction calls unmatch for that match, and tapping the row opens its chat with the match id as
 * a string. Behind the row, a delete icon sits on a faint red card on the side the swipe comes
 * from.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.data.model.Match
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.MatchesViewModel

private class MatchSwipeItem(
    private val items: List<Match>,
    private val viewModel: MatchesViewModel,
    private val onNavigateToChat: (String) -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The match is read by position, so index must be valid for items.
        val match = items[index]
        // Each row gets its own remembered dismiss state, which starts out undismissed.
        val dismissState = rememberSwipeToDismissBoxState()

        // Keyed on currentValue, this effect reruns whenever the box settles in a new position.
        // Both swipe directions count as a dismissal and call unmatch, while the settled value
        // does nothing.
        LaunchedEffect(dismissState.currentValue) {
            if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart ||
                dismissState.currentValue == SwipeToDismissBoxValue.StartToEnd
            ) {
                viewModel.unmatch(match.id)
            }
        }

        // The icon aligns to the start edge only during a start-to-end swipe; any other direction,
        // including none, puts it at the end.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LanroRaColors.nopeRed.copy(alpha = 0.3f), LanroRaShape.card)
                        .padding(horizontal = 20.dp),
                    contentAlignment = if (dismissState.dismissDirection == SwipeToDismissBoxValue.StartToEnd)
                        Alignment.CenterStart else Alignment.CenterEnd
                ) {
                    Icon(
                        Icons.Default.Delete,
                        contentDescription = AppStrings.get(R.string.desfazer_match),
                        modifier = Modifier.size(32.dp),
                        tint = Color.White
                    )
                }
            },
            content = {
                MatchItem(match = match, onClick = { onNavigateToChat(match.id.toString()) })
            }
        )
    }
}
