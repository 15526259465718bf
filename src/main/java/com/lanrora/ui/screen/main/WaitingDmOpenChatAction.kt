/*
 * Click handler for a sent direct message. It opens the message's chat when the message is
 * accepted, and otherwise selects the message in state.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.DirectMessage

private class WaitingDmOpenChatAction(
    private val dm: DirectMessage,
    private val onNavigateToChat: (String) -> Unit,
    private val selectedWaitingDm: MutableState<DirectMessage?>,
) : Function0<Unit> {
    override fun invoke() {
        // Both checks are needed: a status of "accepted" in any letter case and a non-null
        // resultingMatchId. An accepted message with no id is selected instead of opened.
        if (dm.status.equals("ACCEPTED", ignoreCase = true) && dm.resultingMatchId != null) {
            onNavigateToChat(dm.resultingMatchId.toString())
        } else {
            selectedWaitingDm.value = dm
        }
    }
}
