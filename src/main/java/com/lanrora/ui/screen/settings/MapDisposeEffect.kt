package com.lanrora.ui.screen.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

internal class MapDisposeEffect(
    private val mapView: MapView,
    private val failListener: MapView.OnDidFailLoadingMapListener,
    private val clickListener: MapLibreMap.OnMapClickListener,
    private val lifecycle: Lifecycle,
    private val observer: MapLifecycleObserver,
    private val scope: DisposableEffectScope,
    private val mapRefDelegate: androidx.compose.runtime.MutableState<MapLibreMap?>
) :
    DisposableEffectResult {
    // Remove os listeners registrados e libera o mapa.
    override fun dispose() {
        // Listeners are removed while mapRef still holds the map, since clearing the reference
        // first would leave clickListener attached.
        mapView.removeOnDidFailLoadingMapListener(failListener)
        var mapRef by mapRefDelegate
        mapRef?.let { it.removeOnMapClickListener(clickListener) }
        mapRef = null
        // After this the host lifecycle no longer drives the map view.
        lifecycle.removeObserver(observer)

        // Teardown is skipped once the view is destroyed.
        if (!mapView.isDestroyed) {
            // A failure in onStop() is swallowed, so onDestroy() still runs.
            runCatching { mapView.onStop() }
            mapView.onDestroy()
        }
    }
}
