package com.lanrora.ui.screen.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.maplibre.android.maps.MapView

/**
 * Forwards owner lifecycle events to the map view; pause and resume are forwarded only while w is
 * non-null.
 */
internal class EventMapLifecycleObserver(
    private val mapView: MapView,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.d()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.w?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView.w?.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        mapView.e()
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView.f()
    }
}
