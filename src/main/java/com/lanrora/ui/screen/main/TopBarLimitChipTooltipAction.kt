/*
 * Wraps a tooltip state as a suspending function of a coroutine scope, so invoking it shows that
 * tooltip.
 */
package com.lanrora.ui.screen.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

/**
 * Opt-in is required because TooltipState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
private class TopBarLimitChipTooltipAction(
    private val tooltipState: TooltipState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        tooltipState.show()
    }
}
