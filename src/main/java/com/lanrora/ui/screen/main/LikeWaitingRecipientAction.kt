/*
 * Handler that likes the waiting draft's recipient and forwards the outcome to done through
 * LikeWaitingRecipientCallback.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import com.lanrora.viewmodel.MatchesViewModel

private class LikeWaitingRecipientAction(
    private val viewModel: MatchesViewModel,
    private val draft: WaitingDirectDraftUi,
    private val ctx: Context,
) : Function1<(Boolean, Boolean) -> Unit, Unit> {
    override fun invoke(done: (Boolean, Boolean) -> Unit) {
        // The draft's userId is the user who gets liked.
        viewModel.likeWaitingRecipient(draft.userId, LikeWaitingRecipientCallback(done, ctx))
    }
}
