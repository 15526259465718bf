/*
 * Click handler that rejects one direct message by its id through the view model, passing no
 * callback.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.DirectMessage
import com.lanrora.viewmodel.MatchesViewModel

private class RejectDmAction(
    private val viewModel: MatchesViewModel,
    private val dm: DirectMessage,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.rejectDm(dm.id)
    }
}
