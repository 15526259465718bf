/*
 * A callback that toggles the given emoji reaction on one bound group message through the view
 * model.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.viewmodel.ExploreGroupsViewModel

internal class ReactToMessageAction(
    private val message: ExploreGroupMessage,
    private val viewModel: ExploreGroupsViewModel,
    private val groupId: String
) : (String) -> Unit {
    override fun invoke(emoji: String) {
        // If the message has no id, nothing is toggled.
        val messageId = message.id ?: return
        viewModel.toggleReaction(groupId, messageId, emoji)
    }
}
