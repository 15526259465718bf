/*
 * Registers and builds navigation destinations for a group profile, a photo comment detail,
 * settings, location permission, photo gallery, profile editing and a couple profile. Each
 * screen's callbacks are turned into NavHostController calls: popBackStack for back, navigate with
 * a route from a Screen helper for forward moves, and popUpTo where a screen should replace
 * itself. The two NavGraphBuilder extensions register routes that read one string argument from
 * the back stack entry. The build functions are composables that take a destination's back stack
 * entry and animated scope. The gallery builder shares a DiscoverViewModel with an earlier
 * destination on the back stack.
 */
package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreen
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreen
import com.lanrora.ui.screen.profile.CoupleProfileScreen
import com.lanrora.ui.screen.profile.EditProfileScreenV2
import com.lanrora.ui.screen.profile.PhotoGalleryScreen
import com.lanrora.ui.screen.settings.LocationPermissionScreen
import com.lanrora.ui.screen.settings.SettingsScreen
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.LocationHolder
import com.lanrora.viewmodel.NotificationPermissionManagerHolder
import com.lanrora.viewmodel.PhotoUploadViewModel

/**
 * Explore Group Profile Screen
 */
public fun NavGraphBuilder.exploreGroupProfileScreen(navController: NavHostController) {
    // A missing groupId argument becomes an empty string instead of null. Opening another group
    // pushes a new profile on top of this one.
    composable(route = Screen.ExploreGroupProfile.route, arguments = listOf(navArgument("groupId", builder = { type = NavType.StringType }))) { backStackEntry ->
        ExploreGroupProfileScreen(groupId = backStackEntry.arguments?.getString("groupId") ?: "", onBack = { navController.popBackStack() }, onOpenChat = { groupId ->
        // Navigate to the group chat screen and remove profile from backstack
        navController.navigate(route = Screen.ExploreGroupChat.createRoute(groupId)) {
            // Inclusive popping removes the most recent group profile entry and everything above
            // it, so back from the chat returns to whatever lay beneath the profile.
            popUpTo(route = Screen.ExploreGroupProfile.route) { inclusive = true }
        }
    }, onMemberClick = { userId -> navController.navigate(route = Screen.Profile.createRoute(userId)) },
        onOpenGroup = { id -> navController.navigate(route = Screen.ExploreGroupProfile.createRoute(id)) })
    }
}

/**
 * Photo Comment Detail Screen
 */
public fun NavGraphBuilder.photoCommentDetailScreen(navController: NavHostController) {
    // A missing commentId becomes an empty string before it reaches the screen.
    composable(route = Screen.PhotoCommentDetail.route, arguments = listOf(navArgument("commentId", builder = { type = NavType.StringType }))) { backStackEntry ->
        PhotoCommentDetailScreen(commentId = backStackEntry.arguments?.getString("commentId") ?: "", onBack = { navController.popBackStack() }, onOpenChat = { chatId ->
        // Replace current screen with chat detail to avoid going back to comment detail
        navController.navigate(route = Screen.Chat.createRoute(chatId.toString())) {
            // With inclusive set, the comment detail entry itself is removed, not just the screens
            // above it.
            popUpTo(route = Screen.PhotoCommentDetail.route) { inclusive = true }
        }
    }, onOpenDmInbox = { navController.navigate(Screen.DirectMessageInbox.route) }, onOpenProfile = { userId -> navController.navigate(route = Screen.Profile.createRoute(userId)) }, onViewPlans = { 
        navController.navigate(Screen.Premium.route) 
    })
    }
}

/**
 * Settings Screen
 */
@Composable
public fun buildSettingsScreen(navController: androidx.navigation.NavHostController, animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // This ViewModel is resolved against the current owner, normally this destination's back stack
    // entry, and only supplies the manager handed to the settings screen.
    val notificationPermissionViewModel = hiltViewModel<NotificationPermissionManagerHolder>()
    val notificationPermissionManager = notificationPermissionViewModel.notificationPermissionManager
    
    SettingsScreen(onBackClick = { navController.popBackStack() }, onNavigateToGoldPayment = { 
        navController.navigate(Screen.Premium.route) 
    }, onNavigateToLocationSettings = { 
        navController.navigate(Screen.Location.route) 
    }, onNavigateToTransactionHistory = { 
        navController.navigate(Screen.TransactionHistory.route) 
    }, onLogout = {
        // Navigate to login and clear the whole back stack
        navController.navigate(Screen.Login.route) {
            popUpTo(0) { inclusive = true }
        }
    }, notificationPermissionManager = notificationPermissionManager)
}

/**
 * Location Permission Screen
 */
@Composable
public fun buildLocationPermissionScreen(navController: androidx.navigation.NavHostController, animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // The location manager comes from a Hilt ViewModel scoped like the settings one, so it lives
    // as long as this destination's owner.
    val locationViewModel = hiltViewModel<LocationHolder>()
    LocationPermissionScreen(onBack = { navController.popBackStack() }, locationManager = locationViewModel.locationManager)
}

@Composable
public fun buildPhotoGalleryScreen(navController: NavHostController, animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // The main screen's deck keeps the user's main photo (the match celebration shows it): the
    // gallery's main photo goes to it whenever the gallery's photos change.
    val mainEntry = remember(backStackEntry) {
        // Order decides the owner: Main is tried first, then MainWaiting, then DirectMessageInbox.
        // getBackStackEntry throws when a route is absent, so runCatching turns that into null.
        // The remember key limits the lookup to once per entry.
        listOf(Screen.Main, Screen.MainWaiting, Screen.DirectMessageInbox)
            .firstNotNullOfOrNull { runCatching { navController.getBackStackEntry(it.route) }.getOrNull() }
    }
    // Scoping to the found entry returns the same DiscoverViewModel instance that destination
    // holds. When no entry matched, this is null and no photo is pushed.
    val discoverViewModel = mainEntry?.let { hiltViewModel<DiscoverViewModel>(it) }
    val viewModel = hiltViewModel<PhotoUploadViewModel>()
    val photos by viewModel.photos.collectAsState()
    // The effect reruns for every new photos list. Only the first photo flagged main is sent, and
    // nothing is sent if none is flagged.
    LaunchedEffect(photos) { photos.firstOrNull { it.isMain }?.let { discoverViewModel?.setMyMainPhoto(it.url) } }
    PhotoGalleryScreen(onBack = { navController.popBackStack() }, viewModel = viewModel)
}

@Composable
public fun buildEditProfileScreen(navController: NavHostController, animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // Saving and going back both pop this screen. The card click pushes the gallery on top, so
    // returning from it lands here again.
    EditProfileScreenV2(onBack = { navController.popBackStack() }, onCardClick = { navController.navigate(Screen.PhotoGallery.route) }, onSaved = { navController.popBackStack() })
}

@Composable
public fun buildCoupleProfileScreen(navController: NavHostController, animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // The couple's user id and name are both encoded into the album route by createRoute.
    CoupleProfileScreen(onBackClick = { navController.popBackStack() }, onNavigateToAlbum = { coupleUserId, coupleName -> 
        navController.navigate(Screen.CoupleMediaAlbum.createRoute(coupleUserId, coupleName))
    })
}
