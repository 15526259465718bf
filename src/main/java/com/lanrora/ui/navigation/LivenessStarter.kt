/*
 * Turns a SettingsViewModel into a no-argument callback that calls startLivenessVerification each
 * time it is invoked.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.SettingsViewModel

private class LivenessStarter(
    private val receiver: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.startLivenessVerification()
    }
}
