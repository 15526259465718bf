/*
 * Wraps a SettingsViewModel as a nullable-string callback that passes each message to
 * reportLivenessError.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.SettingsViewModel

private class LivenessErrorReporter(
    private val receiver: SettingsViewModel
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        receiver.reportLivenessError(message)
    }
}
