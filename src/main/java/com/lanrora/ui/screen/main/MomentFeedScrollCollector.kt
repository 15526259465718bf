/*
 * Watches the pager's current page for as long as this stays composed. Once the user leaves the
 * first page it dismisses the swipe tutorial, and when the page nears the end of the loaded list
 * it asks the view model for more of the feed.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.lanrora.data.model.MomentPost
import com.lanrora.viewmodel.MomentsViewModel

@Composable
internal fun MomentFeedScrollCollector(
    pagerState: PagerState,
    showSwipeTutorial: Boolean,
    viewModel: MomentsViewModel,
    context: Context,
    tutorialDismissed: MutableState<Boolean>,
    hasMore: State<Boolean>,
    moments: State<List<MomentPost>>,
) {
    // Keyed on Unit, so the collector starts once and is not restarted on recomposition. hasMore
    // and moments are read through State on each page change.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page > 0 && showSwipeTutorial) {
                dismissSwipeTutorial(context, tutorialDismissed)
            }
            // Load the next page when the user gets close to the end of the feed
            if (hasMore.value && page >= moments.value.size - 3) {
                // This fires within three pages of the end: with 10 moments, on pages 7, 8 and 9.
                // With fewer than 3 moments, every page qualifies.
                viewModel.loadFeed(false)
            }
        }
    }
}
