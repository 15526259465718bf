/*
 * Click handler that opens the profile of the message's recipient, not its sender, using
 * recipientId.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.DirectMessage

private class WaitingDmRecipientProfileClick(
    private val onNavigateToUserProfile: (Long) -> Unit,
    private val dm: DirectMessage,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToUserProfile(dm.recipientId)
    }
}
