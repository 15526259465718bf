/*
 * Turns a SettingsViewModel into a no-argument callback that clears its current message.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.SettingsViewModel

private class MessageClearer(
    private val receiver: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.clearMessage()
    }
}
