/*
 * Awaits the location lookup and then clears the busy flag. If the lookup returns null, it marks
 * the request as denied. Otherwise it passes a copy of the options carrying the returned latitude
 * and longitude.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import com.lanrora.viewmodel.MomentPublishOptions

internal suspend fun requestMomentLocation(
    onRequestLocation: suspend () -> Pair<Double, Double>?,
    onOptionsChange: (MomentPublishOptions) -> Unit,
    options: MomentPublishOptions,
    locationBusy: MutableState<Boolean>,
    locationDenied: MutableState<Boolean>
) {
    val point = onRequestLocation()
    locationBusy.value = false
    if (point == null) locationDenied.value = true
    else onOptionsChange(options.copy(latitude = point.first, longitude = point.second))
}
