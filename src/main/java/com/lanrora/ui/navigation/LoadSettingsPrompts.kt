/*
 * Asks the SettingsViewModel to load its prompts, with no further handling.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.SettingsViewModel

private fun loadSettingsPrompts(settingsVm: SettingsViewModel) {
    settingsVm.loadPrompts()
}
