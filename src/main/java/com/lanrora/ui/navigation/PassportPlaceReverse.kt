/*
 * Exposes reversePassportPlace on SettingsViewModel as a function value taking latitude, longitude
 * and a result callback, which the view model later calls with a PassportPlace or null.
 */
package com.lanrora.ui.navigation

import com.lanrora.data.model.PassportPlace
import com.lanrora.viewmodel.SettingsViewModel

private class PassportPlaceReverse(
    private val receiver: SettingsViewModel
) : (Double, Double, (PassportPlace?) -> Unit) -> Unit {
    override fun invoke(latitude: Double, longitude: Double, onResult: (PassportPlace?) -> Unit) {
        receiver.reversePassportPlace(latitude, longitude, onResult)
    }
}
