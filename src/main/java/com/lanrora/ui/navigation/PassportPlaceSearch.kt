/*
 * Wraps a SettingsViewModel as a string callback that sends each query to searchPassportPlaces.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.SettingsViewModel

private class PassportPlaceSearch(
    private val receiver: SettingsViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        receiver.searchPassportPlaces(query)
    }
}
