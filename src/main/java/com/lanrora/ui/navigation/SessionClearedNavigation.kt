package com.lanrora.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.lanrora.viewmodel.AuthViewModel

/** Routes a signed-out user may stand on. */
private val signedOutRoutes = setOf(
    Screen.Splash.route, Screen.Login.route, Screen.Register.route, Screen.Guidelines.route, Screen.PermissionSetup.route
)

/**
 * When the session is cleared under a signed-in screen (the token refresh refused, the account closed,
 * a logout), the graph goes back to login. The screen's AuthViewModel reads the session when the screen
 * opens and hears SessionManager when it is cleared.
 */
@Composable
internal fun ReturnToLoginWhenSessionCleared(navController: NavHostController) {
    val entry = navController.currentBackStackEntryAsState().value ?: return
    if (entry.destination.route in signedOutRoutes) return
    val auth: AuthViewModel = hiltViewModel(entry)
    val initialized by auth.authInitialized.collectAsState()
    val authenticated by auth.isAuthenticated.collectAsState()
    LaunchedEffect(entry, initialized, authenticated) {
        if (initialized && !authenticated) {
            navController.navigate(Screen.Login.route) {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
        }
    }
}
