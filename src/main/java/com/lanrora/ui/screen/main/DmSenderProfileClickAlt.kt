/*
 * Click handler that opens the profile of the direct message's sender, using senderId.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.DirectMessage

private class DmSenderProfileClickAlt(
    private val onNavigateToUserProfile: (Long) -> Unit,
    private val dm: DirectMessage,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToUserProfile(dm.senderId)
    }
}
