package com.lanrora.ui.screen.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle

import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.f

import unnamed.LatLngPredicate
import unnamed.StringCallback

internal class MapDisposeEffect(
    private val mapView: MapView,
    private val failListener: StringCallback,
    private val clickListener: LatLngPredicate,
    private val lifecycle: Lifecycle,
    private val observer: MapLifecycleObserver,
    private val scope: DisposableEffectScope,
    private val mapRefDelegate: androidx.compose.runtime.MutableState<f?>
) :
    DisposableEffectResult {
    // Remove os listeners registrados e libera o mapa.
    override fun dispose() {
        // Listeners are removed while mapRef still holds the map, since clearing the reference
        // first would leave clickListener attached.
        mapView.c.f.remove(failListener)
        var mapRef by mapRefDelegate
        mapRef?.let { (it.f.e as MapView).D.f.remove(clickListener) }
        mapRef = null
        // After this the host lifecycle no longer drives the map view.
        lifecycle.removeObserver(observer)

        // Teardown is skipped while x is set.
        if (!mapView.x) {
            // A failure in f() is swallowed, so d() still runs.
            runCatching { mapView.f() }
            mapView.d()
        }
    }
}
