/*
 * Turns a map tap into a call to onMapTap. Each tapped LatLng is passed on together with the
 * reverse-geocoding callback and the shared Compose states for the selected location, region,
 * focus nonce, map focus and resolving flag. The handler itself neither reads nor writes those
 * states; it only carries the references so that a single object can be registered as the tap
 * callback.
 */
package com.lanrora.ui.screen.settings

import com.lanrora.data.model.PassportPlace

import org.maplibre.android.geometry.LatLng

internal class MapTapHandler(
    private val onReversePlace: (
        latitude: Double,
        longitude: Double,
        onResolved: (PassportPlace) -> Unit
    ) -> Unit,
    private val selectedLocation: androidx.compose.runtime.MutableState<LatLng?>,
    private val selectedRegion: androidx.compose.runtime.MutableState<String>,
    private val focusNonce: androidx.compose.runtime.MutableState<Int>,
    private val mapFocus: androidx.compose.runtime.MutableState<PassportMapFocus?>,
    private val isResolvingRegion: androidx.compose.runtime.MutableState<Boolean>
) : (LatLng) -> Unit {
    override fun invoke(target: LatLng) {
        onMapTap(
            onReversePlace,
            selectedLocation,
            selectedRegion,
            focusNonce,
            mapFocus,
            isResolvingRegion,
            target
        )
    }
}
