/*
 * Animates the pager back to page 0, suspending until the scroll finishes.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollPagerToStart(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
