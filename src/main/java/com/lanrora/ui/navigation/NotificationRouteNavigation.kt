package com.lanrora.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lanrora.viewmodel.LocationHolder
import kotlinx.coroutines.delay

internal suspend fun navigateToNotificationRoute(
    notificationRoute: String?,
    navController: NavHostController,
    mandatoryLocationHolder: LocationHolder,
    onNotificationRouteConsumed: () -> Unit,
    pendingRouteAfterLocation: MutableState<String?>
) {
    // Null or blank routes return early without calling onNotificationRouteConsumed.
    if (notificationRoute.isNullOrBlank()) return
    // Wait until navigation has left the splash screen, at most 40 checks 100 ms apart.
    for (attempt in 0 until 40) {
        val current = navController.currentBackStackEntry?.destination?.route
        if (current != null && current != Screen.Splash.route) break
        delay(100)
    }
    var target = notificationRoute.trim()
    // Only "swipe" is remapped; every other trimmed route is used as is.
    if (target == "swipe") target = Screen.Main.route
    if (!mandatoryLocationHolder.locationManager.hasLocationPermission()) {
        // Keep the route for after the location permission has been granted.
        pendingRouteAfterLocation.value = target
        target = Screen.PermissionSetup.route
    }
    // A failed navigate is swallowed, so the route still counts as consumed.
    runCatching {
        navController.navigate(target) {
            launchSingleTop = true
        }
    }
    onNotificationRouteConsumed()
}
