/*
 * Exercises MapLibre maps inside Compose screens by finding the MapView across all windows and
 * feeding it raw touch events. The class setup points a system property at the backend's style
 * JSON and clears it afterwards. The passport test makes Ana premium with a Pix subscription that
 * the backend approves, then searches for a place and taps the map. The event test opens
 * EventCreateSheet at a seed location and taps to place a marker. settle lets Compose go idle
 * inside each poll, and shownPoint reads coordinates back from the screen's text.
 */
package com.lanrora.profile

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.data.model.canUsePassport
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.ui.screen.main.EventCreateSheet
import com.lanrora.ui.screen.settings.PassportScreen
import com.lanrora.util.CoordsResult
import com.lanrora.util.LocationManager
import com.lanrora.viewmodel.EventsViewModel
import com.lanrora.viewmodel.PremiumViewModel
import com.lanrora.viewmodel.SettingsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner

/** The maps through MapLibre's own MapView (its native part stood in by stubs/maplibre): the passport map for a premium
 *  user, and the event map of the event creation. */
@RunWith(RobolectricTestRunner::class)
class PassportMapTest {
    companion object {
        /**
         * System property key that the map style URL is read from.
         */
        private const val STYLE = "lanrora.awsLocation.styleUrl"

        @BeforeClass @JvmStatic fun startBackend() {
            Backend.start()
            // removeSuffix drops a trailing "api/" from the base URL, so the style is served from
            // maps/style.json at the server root.
            System.setProperty(STYLE, Backend.server.baseUrl().removeSuffix("api/") + "maps/style.json")
        }

        @AfterClass @JvmStatic fun stopBackend() {
            // Cleared before the backend stops so later classes do not inherit it.
            System.clearProperty(STYLE)
            Backend.stop()
        }
    }

    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /** On the stand-in's style, a searched place moves the camera and the chosen location; a tap picks the point under the finger. */
    @Test
    fun premiumUserMovesThePassportOnTheMap() {
        signIn(newAccount("Ana"))
        val activity = compose.activity
        val premium = ViewModelProvider(activity)[PremiumViewModel::class.java]
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        // subscribe with pix yields a pending pixPayment; approving its transactionId and
        // refreshing the profile makes the account premium before the screen is built.
        compose.runOnUiThread { premium.subscribe("ouro", "monthly", "pix") }
        waitUntil("pix") { premium.pixPayment.value != null }
        Backend.server.approvePayment(premium.pixPayment.value!!.transactionId.toString())
        // forceRefresh makes the profile seen by PremiumViewModel reflect the approved payment.
        onMain("premium profile") { AppGraph.users().getMyProfile(forceRefresh = true) }.getOrThrow()
        compose.runOnUiThread {
            premium.loadPlans()
            activity.setContent {
                PassportScreen(
                    onBack = {},
                    hasPassportAccess = premium.profile.collectAsState().value.canUsePassport(premium.plans.collectAsState().value),
                    locationManager = LocationManager(activity),
                    searchResults = settings.passportPlaces.collectAsState().value,
                    onSearchPlaces = settings::searchPassportPlaces,
                    onResolvePlace = settings::reversePassportPlace,
                )
            }
        }
        var map: MapLibreMap? = null
        // The map view is attached asynchronously, so it is polled for and not looked up once.
        settle("map view") { shownMapView() != null }
        val mapView = shownMapView()!!
        // map stays null until the callback runs, hence the null-safe check on the style.
        mapView.getMapAsync { map = it }
        settle("style loaded") { map?.style?.isFullyLoaded == true }

        // A partial query; the first result returned is the place used for every check below.
        compose.onNode(hasSetTextAction()).performTextInput("rio de")
        settle("places") { settings.passportPlaces.value.isNotEmpty() }
        val rio = settings.passportPlaces.value.first()
        settle("places listed") { compose.onAllNodes(hasText(rio.label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(rio.label)).performClick()
        // An exact zoom of 11.0 and an exact target equality together mark that the camera has
        // finished moving to the place.
        settle("camera on the place") { map!!.cameraPosition.zoom == 11.0 && map!!.cameraPosition.target == LatLng(rio.latitude, rio.longitude) }
        // The printed point matches the place exactly at five decimals.
        assertEquals(rio.latitude to rio.longitude, shownPoint())

        // A tap right of the centre: same latitude, further east; the label comes from the server's reverse lookup.
        tapRightOfCentre(mapView)
        // Polls until the printed point changes away from the place.
        settle("tapped point") { shownPoint() != rio.latitude to rio.longitude }
        val (lat, lng) = shownPoint()!!
        // The tap is at mid-height, so latitude stays within 0.01; longitude must lie between
        // 0.001 and 1 degree east.
        assertEquals(rio.latitude, lat, 0.01)
        assertTrue("east of the place: $lng", lng > rio.longitude + 0.001 && lng < rio.longitude + 1)
    }

    /** Event creation (the place step): the event map opens on the given location; a tap puts the one marker under
     *  the finger and fills the place name from the server's reverse lookup. */
    @Test
    fun eventMapTapPlacesTheMarkerAndFillsThePlace() {
        signIn(newAccount("Ana"))
        val activity = compose.activity
        val events = ViewModelProvider(activity)[EventsViewModel::class.java]
        // Seed coordinates given to the sheet as its starting location.
        val seed = CoordsResult(-23.5505, -46.6333)
        compose.runOnUiThread { activity.setContent { EventCreateSheet(viewModel = events, seedLocation = seed, onDismiss = {}) } }
        var map: MapLibreMap? = null
        settle("event map") { shownMapView() != null }
        val mapView = shownMapView()!!
        mapView.getMapAsync { map = it }
        // The event map opens at zoom 13.0 exactly on the seed.
        settle("camera on the seed") { map?.cameraPosition?.let { it.zoom == 13.0 && it.target == LatLng(seed.lat, seed.lng) } == true }
        // The place name starts empty, so a filled name later can only come from the tap.
        assertEquals("", placeName())

        val at = tapRightOfCentre(mapView)
        settle("place filled") { !placeName().isNullOrBlank() }
        // The only marker sits exactly at the map's projection of the tapped screen point.
        assertEquals(map!!.projection.fromScreenLocation(at), map!!.markers.single().position)
        assertTrue(map!!.markers.single().position.longitude > seed.lng + 0.001)
    }

    /**
     * Editable text of the single field matched by "Nome do local"; null when there is no match or
     * more than one.
     */
    private fun placeName(): String? = compose.onAllNodes(hasSetTextAction() and hasText("Nome do local")).fetchSemanticsNodes()
        .singleOrNull()?.config?.getOrNull(SemanticsProperties.EditableText)?.text

    /** Waits with the looper and the screen's clock both running (composition, layout and the app's delays). */
    private fun settle(what: String, done: () -> Boolean) = waitUntil(what) { compose.waitForIdle(); done() }

    /** The map's own view, in whichever window shows it (a sheet has its own). */
    @Suppress("UNCHECKED_CAST")
    private fun shownMapView(): MapView? = (WindowManagerGlobal::class.java.getDeclaredField("mViews")
        .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>).firstNotNullOfOrNull { mapViewIn(it) }

    /**
     * Taps at three quarters of the width and half the height, for example x 300 on a 400 px wide
     * view. DOWN and UP at the same spot, 50 ms apart, form a tap rather than a drag. The point is
     * returned for projection checks.
     */
    private fun tapRightOfCentre(mapView: MapView): PointF {
        val at = PointF(mapView.width * 0.75f, mapView.height / 2f)
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        return at
    }

    /**
     * Depth-first search: returns the view if it is a MapView, otherwise the first match among its
     * children in order, and null for a leaf that is not one.
     */
    private fun mapViewIn(view: View): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapViewIn(group.getChildAt(it)) } }

    /** The chosen point as the screen prints it ("lat, lng" with five decimals). */
    private fun shownPoint(): Pair<Double, Double>? = compose.onAllNodes(hasText(", ", substring = true), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        .firstNotNullOfOrNull { Regex("""(-?\d+\.\d{5}), (-?\d+\.\d{5})""").matchEntire(it.text) }
        ?.let { it.groupValues[1].toDouble() to it.groupValues[2].toDouble() }
}
