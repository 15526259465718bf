/*
 * Click handler that calls toggleFavorite on the view model with this match's id.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.Match
import com.lanrora.viewmodel.MatchesViewModel

internal class ToggleFavoriteAction(
    private val viewModel: MatchesViewModel,
    private val match: Match,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleFavorite(match.id)
    }
}
