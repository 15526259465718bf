/*
 * A no-argument callback that passes the bound message's sender id to the profile-opening
 * function.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.data.model.ExploreGroupMessage

internal class OpenSenderProfileAction(
    private val onOpenProfile: (Long) -> Unit,
    private val message: ExploreGroupMessage
) : () -> Unit {
    override fun invoke() {
        onOpenProfile(message.senderId)
    }
}
