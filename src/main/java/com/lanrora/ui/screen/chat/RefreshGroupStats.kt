/*
 * Forwards to the view model's loadGroupStats for groupId from a coroutine context.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.viewmodel.ExploreGroupsViewModel

internal suspend fun refreshGroupStats(viewModel: ExploreGroupsViewModel, groupId: String) {
    viewModel.loadGroupStats(groupId)
}
