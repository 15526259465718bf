package com.lanrora.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanrora.data.model.EventItem
import com.lanrora.util.CoordsResult
import org.maplibre.android.MapLibre
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

/**
 * The events map (MapLibre). In browse mode each event is a marker and a marker tap calls
 * [onSelect]; in [pickMode] a tap on the map calls [onMapTapped] and [selectedPoint] is the one
 * marker. The camera follows [mapSeed] (else the selected event, else [seedLocation]); a new
 * [mapSeedKey] moves it there again, even to a seed equal to the last one.
 * The code names no map style, so the map starts from an empty style.
 */
@Composable
fun EventMapFrame(
    events: List<EventItem>,
    selected: EventItem?,
    seedLocation: CoordsResult?,
    onSelect: (EventItem) -> Unit,
    modifier: Modifier = Modifier,
    pickMode: Boolean = false,
    selectedPoint: LatLng? = null,
    onMapTapped: (LatLng) -> Unit = {},
    mapSeed: LatLng? = null,
    mapSeedKey: Int = 0,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val mapView = remember {
        MapLibre.getInstance(context)
        MapView(context).also { it.onCreate(null) }
    }
    val mapRef = remember { mutableStateOf<MapLibreMap?>(null) }
    val currentOnSelect = rememberUpdatedState(onSelect)
    val currentOnTap = rememberUpdatedState(onMapTapped)
    val currentEvents = rememberUpdatedState(events)

    DisposableEffect(lifecycle, mapView) {
        val observer = EventMapLifecycleObserver(mapView)
        lifecycle.addObserver(observer)
        mapView.getMapAsync { map ->
            map.setStyle(Style.Builder())
            map.addOnMapClickListener { point ->
                if (pickMode) currentOnTap.value(point)
                pickMode
            }
            map.setOnMarkerClickListener { marker ->
                val event = currentEvents.value.firstOrNull { it.id == marker.title }
                event?.let { currentOnSelect.value(it) }
                event != null
            }
            mapRef.value = map
        }
        EventMapDisposable(lifecycle, observer, mapView, this, mapRef)
    }

    val map = mapRef.value
    LaunchedEffect(map, events, selectedPoint, pickMode) {
        map ?: return@LaunchedEffect
        map.clear()
        if (pickMode) {
            selectedPoint?.let { map.addMarker(MarkerOptions().position(it)) }
        } else {
            events.forEach { map.addMarker(MarkerOptions().position(LatLng(it.lat, it.lng)).title(it.id)) }
        }
    }
    LaunchedEffect(map, mapSeed, mapSeedKey, selected?.id, seedLocation) {
        map ?: return@LaunchedEffect
        val target = mapSeed
            ?: selected?.let { LatLng(it.lat, it.lng) }
            ?: seedLocation?.let { LatLng(it.lat, it.lng) }
            ?: return@LaunchedEffect
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 13.0))
    }

    AndroidView(factory = { mapView }, modifier = modifier)
}
