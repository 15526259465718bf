/*
 * Wraps the view model's likeMomentMessageSender as a plain function value taking a DirectMessage,
 * so it can be handed on as a callback.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.DirectMessage
import com.lanrora.viewmodel.LikesYouViewModel

internal class LikesYouLikeMessageRef2(private val viewModel: LikesYouViewModel) : (DirectMessage) -> Unit {
    override fun invoke(message: DirectMessage) {
        viewModel.likeMomentMessageSender(message)
    }
}
