/*
 * Lets a user with access pick a place, either by text search or by tapping an embedded MapLibre
 * map, then save it or turn the mode off through callbacks supplied by the caller. PassportScreen
 * owns the selection state (point, label, query and focus request) and passes the point and the
 * focus request down to PassportMapFrame, which reports taps back up. Inside the frame, the
 * AndroidView factory calls requestMap, whose ready callback publishes the map and calls
 * loadStyle; loadStyle's callback sets styleReady, and effects keyed on those values draw the
 * marker and move the camera. A shared set of MutableState flags drives the spinner, the 12-second
 * timeout and the retry panel. The two internal functions at the end apply the same selection and
 * tap steps to state holders passed in from outside.
 */
package com.lanrora.ui.screen.settings

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanrora.application.R
import com.lanrora.data.model.PassportPlace
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.AwsLocationMap
import com.lanrora.util.LocationManager
import java.util.Locale
import com.lanrora.util.CoordsResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Point

/**
 * The source and layer ids are shared by loadStyle, which creates them for each loaded style, and
 * drawMarker, which looks the source up; both must use the same source id or the marker is never
 * drawn.
 */
private const val PASSPORT_MARKER_LAYER_ID = "passport-selected-location-layer"
private const val PASSPORT_MARKER_SOURCE_ID = "passport-selected-location-source"

/**
 * Hosts a MapView that lives as long as this composition and the given styleUrl, mirrors the
 * screen's marker and focus request, and reports taps through onMapTap. Loading moves from
 * mapRequested to mapLibre being set to styleReady, while errorMessage and timedOut stop the
 * spinner and show the retry panel. The first camera target is the focus if one exists, otherwise
 * the device position when permission is granted, otherwise fallbackLocation.
 */
@Composable
private fun PassportMapFrame(
    styleUrl: String,
    locationManager: LocationManager,
    hasLocationPermission: Boolean,
    fallbackLocation: LatLng,
    marker: LatLng?,
    focus: PassportMapFocus?,
    onMapTap: (LatLng) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The click listener below is remembered once, so it reads onMapTap through this holder; each
    // recomposition's new function reference is then used without registering the listener again.
    val currentOnMapTap = rememberUpdatedState(onMapTap)
    // Null until the MapView hands over its map in requestMap; the effects keyed on it only act
    // once it is set.
    val mapLibre = remember { mutableStateOf<MapLibreMap?>(null) }
    // Guards requestMap against registering a second getMapAsync callback; the retry button resets
    // it when no map has arrived.
    val mapRequested = remember { mutableStateOf(false) }
    // True only after the current style finished loading and the marker source and layer exist;
    // loadStyle resets it to false before each new style request.
    val styleReady = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val timedOut = remember { mutableStateOf(false) }
    // True only while the camera effect waits for the device location, so the spinner also covers
    // that wait.
    val isLoading = remember { mutableStateOf(false) }
    // Keyed on styleUrl, so a different URL builds a new MapView, and the DisposableEffect keyed
    // on mapView then destroys the old one. AwsLocationMap.initialize runs before each new view is
    // constructed.
    val mapView = remember(styleUrl) {
        AwsLocationMap.initialize(context)
        MapView(context).apply {
            // A fresh bundle carries no saved map state, so nothing is restored.
            onCreate(Bundle())
        }
    }
    // Failures are recorded only while no style has loaded, so a failure after styleReady is true
    // leaves the panel hidden. A blank message becomes "style load failed", which keeps
    // errorMessage non-null so the panel still appears.
    val loadFailedListener = remember {
        MapView.OnDidFailLoadingMapListener { message ->
            if (!styleReady.value) {
                errorMessage.value = message.ifBlank { "style load failed" }
            }
        }
    }
    val mapClickListener = remember {
        MapLibreMap.OnMapClickListener { point ->
            currentOnMapTap.value(point)
            // Returning true marks the click as handled by this listener.
            true
        }
    }

    // Pairs with the onCreate call made at construction: addObserver brings the new observer up to
    // the owner's current state, so an already resumed screen gets onStart and onResume at once.
    // onDispose removes both listeners and the observer and then destroys the view; this happens
    // when the frame leaves composition or when a new mapView replaces this one.
    DisposableEffect(lifecycle, mapView) {
        mapView.addOnDidFailLoadingMapListener(loadFailedListener)
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = mapView.onStart()
            override fun onResume(owner: LifecycleOwner) = mapView.onResume()
            override fun onPause(owner: LifecycleOwner) = mapView.onPause()
            override fun onStop(owner: LifecycleOwner) = mapView.onStop()
        }
        lifecycle.addObserver(observer)
        onDispose {
            mapView.removeOnDidFailLoadingMapListener(loadFailedListener)
            // The click listener is attached to the map, not to the view, so it can only be
            // removed once a map was delivered.
            mapLibre.value?.let { map -> map.removeOnMapClickListener(mapClickListener) }
            lifecycle.removeObserver(observer)
            mapView.onDestroy()
        }
    }

    // Reruns when the point changes or when a style finishes loading, because each new style needs
    // the marker drawn into its fresh source. A null marker draws nothing, and drawMarker also
    // does nothing when the style lacks the source.
    LaunchedEffect(marker, styleReady.value) {
        if (marker != null && styleReady.value) {
            val map = mapLibre.value
            if (map != null) {
                map.style?.let { style -> drawMarker(style, marker) }
            }
        }
    }

    // Keyed on the nonce instead of the point, so choosing the same place twice still animates
    // again. A focus that arrives before the map or the style is ready is applied once both of
    // those keys change.
    LaunchedEffect(focus?.nonce, mapLibre.value, styleReady.value) {
        val currentFocus = focus ?: return@LaunchedEffect
        val map = mapLibre.value ?: return@LaunchedEffect
        if (!styleReady.value) return@LaunchedEffect
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentFocus.point, currentFocus.zoom))
    }

    // Sets the first camera position and is skipped while a focus request exists, so it never
    // overrides a chosen place. Example: with permission and a returned fix, the camera animates
    // to the fix at zoom 8; with no fix it animates to fallbackLocation at zoom 4, and with no
    // permission it jumps there without animating. Because styleReady is a key, a retry that
    // reloads the style runs this again.
    LaunchedEffect(mapLibre.value, styleReady.value, hasLocationPermission) {
        val map = mapLibre.value ?: return@LaunchedEffect
        if (!styleReady.value) return@LaunchedEffect
        if (focus != null) return@LaunchedEffect
        if (!hasLocationPermission) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(fallbackLocation, 4.0)
            map.moveCamera(cameraUpdate)
            return@LaunchedEffect
        }
        isLoading.value = true
        val userCoords = locationManager.getCurrentLocation()
        isLoading.value = false
        val target = if (userCoords != null) LatLng(userCoords.lat, userCoords.lng) else fallbackLocation
        val zoom = if (userCoords != null) 8.0 else 4.0
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
    }

    // Watchdog for a style that neither loads nor fails. It starts only once a map exists and no
    // result has been recorded, and a change to any key cancels the pending delay. Example: the
    // map is delivered and nothing else happens for 12000 ms, so timedOut becomes true, the
    // spinner hides and the retry panel shows.
    LaunchedEffect(styleReady.value, errorMessage.value, mapLibre.value) {
        if (styleReady.value || errorMessage.value != null || mapLibre.value == null) return@LaunchedEffect
        delay(12000)
        // Rechecked after the wait so that a result recorded just before the delay ends does not
        // raise the timeout.
        if (!styleReady.value && errorMessage.value == null) {
            timedOut.value = true
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = {
                mapView.also {
                    // The factory runs when the AndroidView is first created; it returns the
                    // remembered view and starts the map request, which requestMap ignores if a
                    // request is already pending.
                    requestMap(
                        mapView = it,
                        mapRequested = mapRequested,
                        mapClickListener = mapClickListener,
                        mapLibre = mapLibre,
                        styleUrl = styleUrl,
                        errorMessage = errorMessage,
                        timedOut = timedOut,
                        styleReady = styleReady,
                        marker = marker,
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
        )

        // Example: with no style yet, no error and no timeout, the spinner shows. Once timedOut is
        // true, the spinner is hidden even while isLoading is true, leaving only the panel.
        if (!timedOut.value && (isLoading.value || (!styleReady.value && errorMessage.value == null))) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }

        // Errors and timeouts share this panel and its wording.
        if (errorMessage.value != null || timedOut.value) {
            Surface(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(20.dp),
                shape = LanroRaShape.card,
                color = LanroRaColors.cardSurface,
                shadowElevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(Icons.Default.LocationOn, contentDescription = null, tint = LanroRaColors.primary)
                    Text(
                        stringResource(R.string.o_mapa_demorou_para_responder),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        stringResource(R.string.confira_sua_conexao_e_tente_carregar_novamente),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.bodySm,
                        textAlign = TextAlign.Center,
                    )
                    // Both flags are cleared first so the panel hides and the watchdog can start
                    // again.
                    Button(
                        onClick = {
                            errorMessage.value = null
                            timedOut.value = false
                            val loadedMap = mapLibre.value
                            if (loadedMap != null) {
                                // With a map already delivered, only the style is requested again;
                                // the view and its click listener stay as they are.
                                loadStyle(
                                    styleUrl = styleUrl,
                                    errorMessage = errorMessage,
                                    timedOut = timedOut,
                                    styleReady = styleReady,
                                    marker = marker,
                                    map = loadedMap,
                                )
                            } else {
                                // Without a map, the guard flag is cleared so requestMap registers
                                // a new callback; it still returns early if the view was
                                // destroyed.
                                mapRequested.value = false
                                requestMap(
                                    mapView = mapView,
                                    mapRequested = mapRequested,
                                    mapClickListener = mapClickListener,
                                    mapLibre = mapLibre,
                                    styleUrl = styleUrl,
                                    errorMessage = errorMessage,
                                    timedOut = timedOut,
                                    styleReady = styleReady,
                                    marker = marker,
                                )
                            }
                        },
                        shape = LanroRaShape.pill,
                        colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                    ) {
                        Text(stringResource(R.string.tentar_novamente), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * Updates the existing GeoJSON source in place, and the layer created by loadStyle redraws from
 * it. GeoJSON takes longitude before latitude, hence the argument order.
 */
private fun drawMarker(style: Style, marker: LatLng) {
    val source = style.getSource(PASSPORT_MARKER_SOURCE_ID) as GeoJsonSource?
    if (source != null) {
        source.setGeoJson(Point.fromLngLat(marker.longitude, marker.latitude))
    }
}

/**
 * Starts loading styleUrl into the map. Once loaded, it adds the marker source and circle layer,
 * marks the style ready and draws the marker. The marker argument is the value at call time; the
 * frame's marker effect, keyed on styleReady, then draws the newest point.
 */
private fun loadStyle(
    styleUrl: String,
    errorMessage: MutableState<String?>,
    timedOut: MutableState<Boolean>,
    styleReady: MutableState<Boolean>,
    marker: LatLng?,
    map: MapLibreMap,
) {
    errorMessage.value = null
    timedOut.value = false
    // Lowered before the request so that effects gated on styleReady wait for this style instead
    // of acting on the old one.
    styleReady.value = false
    val styleRequest = Style.Builder().fromUri(styleUrl)
    // The lambda runs only on a successful load; failures reach the frame through its failure
    // listener.
    map.setStyle(styleRequest) { loadedStyle ->
        if (loadedStyle.getSource(PASSPORT_MARKER_SOURCE_ID) == null) {
            loadedStyle.addSource(GeoJsonSource(PASSPORT_MARKER_SOURCE_ID))
            val layer: Layer = CircleLayer(PASSPORT_MARKER_LAYER_ID, PASSPORT_MARKER_SOURCE_ID)
            // Draws the marker as a circle of radius 9 with an outline 3 wide.
            layer.setProperties(
                PropertyFactory.circleRadius(9f),
                PropertyFactory.circleColor("#D92D4B"),
                PropertyFactory.circleStrokeColor("#FFFFFF"),
                PropertyFactory.circleStrokeWidth(3f),
            )
            loadedStyle.addLayer(layer)
        }
        // Clearing the error and timeout here overrides any failure or timeout reported while this
        // load was in progress.
        errorMessage.value = null
        timedOut.value = false
        styleReady.value = true
        if (marker != null) {
            drawMarker(loadedStyle, marker)
        }
    }
}

/**
 * Requests the map at most once per request cycle. It returns early when a request is already
 * pending or when the view is already destroyed.
 */
private fun requestMap(
    mapView: MapView,
    mapRequested: MutableState<Boolean>,
    mapClickListener: MapLibreMap.OnMapClickListener,
    mapLibre: MutableState<MapLibreMap?>,
    styleUrl: String,
    errorMessage: MutableState<String?>,
    timedOut: MutableState<Boolean>,
    styleReady: MutableState<Boolean>,
    marker: LatLng?,
) {
    // Setting the flag before getMapAsync means a second factory run or a retry registers no
    // second callback until the flag is reset.
    if (mapRequested.value || mapView.isDestroyed) return
    mapRequested.value = true
    fun onMapReady(map: MapLibreMap) {
        // The destroyed check is repeated because this can run later, after the readiness callback fires.
        if (mapView.isDestroyed) return
        // Rotation is off, while zoom and scroll stay on.
        val settings = map.uiSettings
        settings.isZoomGesturesEnabled = true
        settings.isRotateGesturesEnabled = false
        settings.isScrollGesturesEnabled = true
        // Attached once per delivered map; the frame's onDispose removes it.
        map.addOnMapClickListener(mapClickListener)
        // Publishing the map starts the frame's camera effects and watchdog, which are keyed on
        // it.
        mapLibre.value = map
        loadStyle(styleUrl, errorMessage, timedOut, styleReady, marker, map)
    }
    // Runs at once when the map already exists, otherwise once it becomes ready.
    mapView.getMapAsync { map -> onMapReady(map) }
}

/**
 * Shows an upsell when hasPassportAccess is false, and otherwise the search field, map and save
 * controls. Searching, place resolution, saving and disabling are all done by callbacks, and their
 * progress, results and errors arrive as parameters; the screen keeps only the selection and query
 * state.
 */
@OptIn(ExperimentalMaterial3Api::class) // TopAppBar is an experimental Material3 API.
@Composable
fun PassportScreen(
    onBack: () -> Unit,
    hasPassportAccess: Boolean = false,
    locationManager: LocationManager,
    searchResults: List<PassportPlace> = emptyList(),
    searching: Boolean = false,
    searchError: String? = null,
    saving: Boolean = false,
    saveError: String? = null,
    onSearchPlaces: (String) -> Unit = {},
    onResolvePlace: (Double, Double, (PassportPlace?) -> Unit) -> Unit = { _, _, onResult -> onResult(null) },
    onUpgrade: () -> Unit = {},
    onSaveLocation: (Double, Double, String) -> Unit = { _, _, _ -> },
    onDisableAndClose: (CoordsResult?, Boolean) -> Unit = { _, _ -> },
) {
    // Used only by the disable button, which needs a coroutine to ask for the current location.
    val scope = rememberCoroutineScope()
    // Camera target when there is no permission or no location fix.
    val fallbackLocation = remember { LatLng(-23.5505, -46.6333) }
    // Read once while the screen stays in composition, so granting permission meanwhile does not
    // change this value.
    val hasLocationPermission = remember { locationManager.hasLocationPermission() }
    // Computed once; when it is null, the map frame is replaced by a placeholder.
    val styleUrl = remember { AwsLocationMap.styleUrl() }
    // Null until a place is picked or the map is tapped, and the save button stays disabled while
    // it is null.
    val selectedPoint = remember { mutableStateOf<LatLng?>(null) }
    // Null while a tapped point is still being resolved to a name.
    val selectedLabel = remember { mutableStateOf<String?>(null) }
    // The last camera request sent to the frame; only a search selection sets it, never a tap.
    val mapFocus = remember { mutableStateOf<PassportMapFocus?>(null) }
    // Incremented for each focus request so that two requests for the same point still differ.
    val focusNonce = remember { mutableStateOf(0) }
    val resolvingLabel = remember { mutableStateOf(false) }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    // Set when the query is filled in from a chosen place, so that change triggers no search.
    val suppressNextSearch = remember { mutableStateOf(false) }
    // The trimmed query most recently sent to onSearchPlaces, so results can be matched to it.
    val searchedQuery = remember { mutableStateOf("") }

    // Example: the first search selection with focusMap true raises the nonce from 0 to 1 and asks
    // for zoom 11 on the point.
    fun selectLocation(point: LatLng, label: String?, focusMap: Boolean) {
        selectedPoint.value = point
        selectedLabel.value = label
        if (focusMap) {
            focusNonce.value = focusNonce.value + 1
            mapFocus.value = PassportMapFocus(point, 11.0, focusNonce.value)
        }
    }

    // suppressNextSearch is set before the query changes so the debounce effect skips the search
    // that writing the label would start; onSearchPlaces then receives an empty query.
    fun selectPlace(place: PassportPlace) {
        selectLocation(LatLng(place.latitude, place.longitude), place.label, true)
        // A search pick ends any pending tap resolution; a late result for that tap is dropped
        // because its point is no longer selected.
        resolvingLabel.value = false
        suppressNextSearch.value = true
        searchQuery.value = place.label
        onSearchPlaces("")
    }

    // A tap selects the point without moving the camera and asks onResolvePlace for a name.
    fun onMapTap(point: LatLng) {
        selectLocation(point, null, false)
        resolvingLabel.value = true
        onResolvePlace(point.latitude, point.longitude) { place ->
            if (selectedPoint.value === point) {
                // Without a place, the coordinates are shown instead; for example, 12.3456789 and
                // 45.1 give "12.34568, 45.10000".
                selectedLabel.value = place?.label
                    ?: "${point.latitude.formatCoord()}, ${point.longitude.formatCoord()}"
                resolvingLabel.value = false
            }
        }
    }

    // Debounce: each change of the query restarts this effect and cancels the pending delay, so
    // onSearchPlaces runs only after 350 ms without typing. It also runs once on first composition
    // with the initial query. There is no length check here; the two-letter minimum applies only
    // to the search icon and the keyboard action.
    LaunchedEffect(searchQuery.value) {
        if (suppressNextSearch.value) {
            suppressNextSearch.value = false
            return@LaunchedEffect
        }
        delay(350)
        // Recorded before the call so the keyboard action can tell whether the current results
        // belong to the text in the field.
        searchedQuery.value = searchQuery.value.trim()
        onSearchPlaces(searchQuery.value)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Passaporte", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        if (!hasPassportAccess) {
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    Icons.Default.MyLocation,
                    contentDescription = null,
                    modifier = Modifier.size(72.dp),
                    tint = LanroRaColors.primary,
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    stringResource(R.string.mude_sua_localizacao),
                    fontSize = LanroRaType.heading,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.viaje_para_qualquer_lugar_do_mundo_com),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.body,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp,
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    "Disponível nos planos Ouro e Elite Love A2",
                    color = LanroRaColors.textHint,
                    fontSize = LanroRaType.small,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(24.dp))
                Button(
                    onClick = onUpgrade,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) {
                    Text("Ver planos", fontWeight = FontWeight.Bold)
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(16.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    stringResource(R.string.digite_uma_cidade),
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    stringResource(R.string.busque_por_cidade_e_pais_selecione_o),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.body,
                )
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = { searchQuery.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Cidade") },
                        placeholder = { Text("Cidade, país") },
                        leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
                        trailingIcon = {
                            if (searching) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                // Searches at once, skipping the debounce, when the trimmed text
                                // has at least two characters.
                                IconButton(
                                    onClick = {
                                        if (searchQuery.value.trim().length >= 2) {
                                            onSearchPlaces(searchQuery.value.trim())
                                        }
                                    },
                                ) {
                                    Icon(Icons.Default.Search, contentDescription = null)
                                }
                            }
                        },
                        supportingText = { Text("Digite ao menos 2 letras") },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                val place = searchResults.firstOrNull()
                                    ?.takeIf { !searching && searchedQuery.value == searchQuery.value.trim() }
                                if (place != null) {
                                    // Reached only when no search is running and the first result
                                    // belongs to the trimmed text. Example: the debounce sent
                                    // "Rio" and its results came back, so pressing search picks
                                    // the first one; if the field reads "Rio d" before the next
                                    // debounce, searchedQuery no longer matches and the branch
                                    // below searches instead.
                                    selectPlace(place)
                                } else {
                                    // Otherwise the text is searched right away if it has two or
                                    // more characters, and searchedQuery is updated so the next
                                    // press can pick from those results.
                                    val query = searchQuery.value.trim().takeIf { it.length >= 2 }
                                    if (query != null) {
                                        searchedQuery.value = query
                                        onSearchPlaces(query)
                                    }
                                }
                            },
                        ),
                        singleLine = true,
                        shape = LanroRaShape.card,
                    )
                    // Results are listed only for a query of two or more characters.
                    if (searchQuery.value.trim().length >= 2 && searchResults.isNotEmpty()) {
                        Text(
                            stringResource(R.string.selecione_a_cidade_desejada),
                            color = LanroRaColors.textSecondary,
                            fontSize = LanroRaType.bodySm,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = LanroRaShape.card,
                            color = LanroRaColors.cardSurface,
                            shadowElevation = 6.dp,
                        ) {
                            // The max height gives the lazy list a bounded height inside the
                            // vertically scrolling column, where it would otherwise be offered
                            // unbounded height.
                            LazyColumn(modifier = Modifier.heightIn(max = 210.dp)) {
                                // Keys are place ids, so the ids must be unique within
                                // searchResults.
                                items(searchResults, key = { it.id }) { place ->
                                    Text(
                                        place.label,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable { selectPlace(place) }
                                            .padding(horizontal = 16.dp, vertical = 12.dp),
                                    )
                                }
                            }
                        }
                    }
                    searchError?.let {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.error,
                            fontSize = LanroRaType.bodySm,
                        )
                    }
                }
                Text(
                    stringResource(R.string.ajuste_no_mapa_opcional),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.SemiBold,
                )
                // Without a style URL, no map is created and a static placeholder takes its place.
                if (styleUrl != null) {
                    // The marker follows selectedPoint, the focus follows mapFocus, and taps go to
                    // the local onMapTap.
                    PassportMapFrame(
                        styleUrl = styleUrl,
                        locationManager = locationManager,
                        hasLocationPermission = hasLocationPermission,
                        fallbackLocation = fallbackLocation,
                        marker = selectedPoint.value,
                        focus = mapFocus.value,
                        onMapTap = ::onMapTap,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(300.dp)
                            .clip(LanroRaShape.card)
                            .border(1.dp, LanroRaColors.divider, LanroRaShape.card),
                    )
                } else {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(300.dp)
                            .clip(LanroRaShape.card)
                            .border(1.dp, LanroRaColors.divider, LanroRaShape.card),
                        color = LanroRaColors.surfaceMuted,
                    ) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Icon(
                                Icons.Default.LocationOn,
                                contentDescription = null,
                                tint = LanroRaColors.textSecondary,
                            )
                        }
                    }
                }
                // With a point, shows its label or a generic title, the coordinates, and a note
                // while a tap is resolving; without one, shows a hint text.
                selectedPoint.value?.let { point ->
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                                    .background(LanroRaColors.primary.copy(alpha = 0.14f)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    Icons.Default.LocationOn,
                                    contentDescription = null,
                                    tint = LanroRaColors.primary,
                                )
                            }
                            Column {
                                Text(
                                    selectedLabel.value ?: AppStrings.get(R.string.ponto_selecionado),
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Text(
                                    "${point.latitude.formatCoord()}, ${point.longitude.formatCoord()}",
                                    color = LanroRaColors.textSecondary,
                                    fontSize = LanroRaType.bodySm,
                                )
                            }
                        }
                        if (resolvingLabel.value) {
                            Text(
                                stringResource(R.string.consultando_o_amazon_location),
                                color = LanroRaColors.textSecondary,
                                fontSize = LanroRaType.bodySm,
                            )
                        }
                    }
                } ?: Text(
                    stringResource(R.string.digite_e_selecione_uma_cidade_acima_ou),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.body,
                )
                Text(
                    stringResource(R.string.mapa_e_geocodificacao_fornecidos_pelo_amazon_locatio),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.caption,
                )
                // The label falls back to the trimmed query, for example when a tapped point's
                // name has not arrived yet.
                Button(
                    onClick = {
                        val point = selectedPoint.value
                        if (point != null) {
                            onSaveLocation(
                                point.latitude,
                                point.longitude,
                                selectedLabel.value ?: searchQuery.value.trim(),
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = selectedPoint.value != null && !saving,
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) {
                    // While saving, the button shows progress and stays disabled.
                    if (saving) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "Salvando...",
                            fontSize = LanroRaType.subtitle,
                            fontWeight = FontWeight.Bold,
                        )
                    } else {
                        Icon(Icons.Default.MyLocation, contentDescription = null)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            stringResource(R.string.confirmar_localizacao),
                            fontSize = LanroRaType.subtitle,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                saveError?.let {
                    Text(
                        it,
                        color = MaterialTheme.colorScheme.error,
                        fontSize = LanroRaType.bodySm,
                    )
                }
                // Travel mode off: back to where the device is (its last known fix).
                OutlinedButton(
                    onClick = { scope.launch { onDisableAndClose(locationManager.getCurrentLocation(), hasLocationPermission) } },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    enabled = !saving,
                    shape = LanroRaShape.pill,
                ) {
                    Text(stringResource(R.string.desativar_modo_viagem), fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Locale.US fixes the decimal separator to a point whatever the device locale, with five decimals,
 * so 12.3456789 becomes "12.34568".
 */
private fun Double.formatCoord(): String = String.format(Locale.US, "%.5f", this)

/**
 * The screen's place selection with its states passed in as holders (used by PassportItemContent):
 * the point is chosen and the map re-centred at zoom 11, and the query takes the place's label
 * without starting a new search.
 */
internal fun selectPlace(
    onSearchPlaces: (String) -> Unit,
    selectedLocation: MutableState<LatLng?>,
    selectedRegion: MutableState<String>,
    focusNonce: MutableState<Int>,
    mapFocus: MutableState<PassportMapFocus?>,
    suppressNextSearch: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    place: PassportPlace,
) {
    val point = LatLng(place.latitude, place.longitude)
    selectedLocation.value = point
    selectedRegion.value = place.label
    // The nonce is raised first so that the new focus carries a value no earlier request used.
    focusNonce.value = focusNonce.value + 1
    mapFocus.value = PassportMapFocus(point, 11.0, focusNonce.value)
    // Suppression comes before the query write, as in the screen, so the debounce effect skips the
    // search the label would start.
    suppressNextSearch.value = true
    searchQuery.value = place.label
    // The empty query is sent after the label is in place, as the screen's own selection does.
    onSearchPlaces("")
}

/**
 * The screen's map tap with its states passed in as holders (used by MapTapHandler): a tap never
 * moves the camera, the old label is cleared and the tapped point is resolved to a place name.
 */
internal fun onMapTap(
    onReversePlace: (Double, Double, (PassportPlace) -> Unit) -> Unit,
    selectedLocation: MutableState<LatLng?>,
    selectedRegion: MutableState<String>,
    focusNonce: MutableState<Int>,
    mapFocus: MutableState<PassportMapFocus?>,
    isResolvingRegion: MutableState<Boolean>,
    target: LatLng,
) {
    selectedLocation.value = target
    // The region holder is non-null, so it is cleared to an empty string; isResolvingRegion stays
    // true until onReversePlace calls back.
    selectedRegion.value = ""
    isResolvingRegion.value = true
    // The callback always receives a place, so there is no coordinate fallback here; the label is
    // taken as given.
    onReversePlace(target.latitude, target.longitude) { place ->
        selectedRegion.value = place.label
        isResolvingRegion.value = false
    }
}
