/*
 * Click handler that stores the match in shared Compose state, so any composable reading
 * actionMatch recomposes with it.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.Match

internal class SetActionMatchAction(
    private val match: Match,
    private val actionMatch: MutableState<Match?>,
) : Function0<Unit> {
    override fun invoke() {
        actionMatch.value = match
    }
}
