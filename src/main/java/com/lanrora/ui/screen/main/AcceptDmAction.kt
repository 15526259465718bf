/*
 * Click handler that accepts one direct message by its id through the view model.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import com.lanrora.data.model.DirectMessage
import com.lanrora.viewmodel.MatchesViewModel

private class AcceptDmAction(
    private val viewModel: MatchesViewModel,
    private val dm: DirectMessage,
    private val ctx: Context,
    private val onNavigateToChat: (String) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // When acceptDm calls the opener with a chat id, the opener shows a toast and opens that
        // chat.
        viewModel.acceptDm(dm.id, AcceptDmChatOpener(ctx, onNavigateToChat))
    }
}
