/*
 * Adapts a group id into a one-argument callback that marks a given image as opened for view-once.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.viewmodel.ExploreGroupsViewModel

internal class MarkViewOnceOpenedAction(
    private val viewModel: ExploreGroupsViewModel,
    private val groupId: String
) : (String) -> Unit {
    override fun invoke(imageId: String) {
        viewModel.markGroupViewOnceOpened(groupId, imageId)
    }
}
