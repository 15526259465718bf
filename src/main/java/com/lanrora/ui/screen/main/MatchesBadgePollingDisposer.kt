/*
 * Returned from a DisposableEffect, this stops the matches view model's badge polling when the
 * effect leaves composition or restarts.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.DisposableEffectResult
import com.lanrora.viewmodel.MatchesViewModel

internal class MatchesBadgePollingDisposer(
    private val matchesViewModel: MatchesViewModel
) : DisposableEffectResult {
    override fun dispose() {
        matchesViewModel.stopBadgePolling()
    }
}
