/*
 * A one-argument callback that casts a vote for a poll option index on the bound message through
 * the view model.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.viewmodel.ExploreGroupsViewModel

internal class VotePollAction(
    private val message: ExploreGroupMessage,
    private val viewModel: ExploreGroupsViewModel,
    private val groupId: String
) : (Int) -> Unit {
    override fun invoke(optionIndex: Int) {
        // No vote is sent when the message has no id.
        message.id?.let { viewModel.votePoll(groupId, it, optionIndex) }
    }
}
