package com.lanrora.ui.screen.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import org.maplibre.android.maps.MapView

/**
 * Forwards each host lifecycle event to the map view, one call per event.
 */
internal class MapLifecycleObserver(
    private val mapView: MapView
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        mapView.e()
    }

    /**
     * The safe call skips resume and pause while w is null.
     */
    override fun onResume(owner: LifecycleOwner) {
        mapView.w?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.w?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView.f()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.d()
    }
}
