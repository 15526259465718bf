/*
 * Ends the map's disposable effect by clearing the shared map reference, detaching the lifecycle
 * observer, then stopping and destroying the view.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import org.maplibre.android.maps.MapView

internal class EventMapDisposable<T>(
    private val lifecycle: Lifecycle,
    private val observer: EventMapLifecycleObserver,
    private val mapView: MapView,
    private val scope: DisposableEffectScope,
    private val mapRef: MutableState<T?>,
) : DisposableEffectResult {
    override fun dispose() {
        mapRef.value = null
        lifecycle.removeObserver(observer)
        if (!mapView.isDestroyed) {
            // onDestroy still runs if onStop throws, and a view that is already destroyed is
            // skipped.
            runCatching { mapView.onStop() }
            mapView.onDestroy()
        }
    }
}
