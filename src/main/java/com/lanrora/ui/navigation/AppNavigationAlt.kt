/*
 * Builds a navigation graph in which Splash leads to Login, Login to PermissionSetup, then
 * LocationSetup, then the tab host. The tab host is also registered under the Explore, ChatList
 * and Profile routes at fixed tabs. Two remembered states link the screens: pendingRoute holds the
 * entry to pop back to after permission setup, and locationDeclined stops MainDestination from
 * redirecting once the user has denied or skipped. Both states live in remember, so they reset
 * whenever AppNavigation leaves composition. Pushes slide toward the start edge and pops toward
 * the end, each over 300 ms.
 */
package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.lanrora.ui.screen.main.MainScreen
import com.lanrora.viewmodel.LocationHolder

@Composable
fun AppNavigation(
    navController: NavHostController,
    pendingDeepLink: String? = null,
    onDeepLinkConsumed: () -> Unit = {}
) {
    // This value is read as the NavHost start destination.
    val initialRoute = remember { mutableStateOf(Screen.Splash.route) }
    val locationViewModel: LocationHolder = hiltViewModel()
    // Route to come back to once permission setup is done
    val pendingRoute = remember { mutableStateOf<String?>(null) }
    // Set once the user denies location or skips setup, so Main no longer sends them back to it
    val locationDeclined = remember { mutableStateOf(false) }

    // Deep link 처리
    LaunchedEffect(pendingDeepLink) {
        // Null and empty links are ignored. onDeepLinkConsumed runs only after a link has been
        // navigated, and launchSingleTop keeps an identical top entry from stacking.
        if (!pendingDeepLink.isNullOrEmpty()) {
            navController.navigate(pendingDeepLink) {
                launchSingleTop = true
            }
            onDeepLinkConsumed()
        }
    }

    NavHost(
        navController = navController,
        startDestination = initialRoute.value,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(300)) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(300)) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300)) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300)) }
    ) {
        // Splash
        composable(Screen.Splash.route) {
            SplashScreen(
                onSplashFinished = {
                    navController.navigate(Screen.Login.route) {
                        // Splash is removed on the way to Login, so Back from Login does not
                        // return to it.
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                }
            )
        }

        // Login
        composable(Screen.Login.route) {
            LoginScreen(
                onLoginSuccess = {
                    navController.navigate(Screen.PermissionSetup.route) {
                        // Every successful login passes through PermissionSetup, with Login popped
                        // inclusive.
                        popUpTo(Screen.Login.route) { inclusive = true }
                    }
                },
                onLoginFailure = { navController.navigate(Screen.Login.route) { launchSingleTop = true } },
                onNavigateToRegister = { navController.navigate(Screen.Register.route) },
                onNavigateToForgotPassword = { }
            )
        }

        composable(Screen.Register.route) {
            RegisterScreen(
                onBackClick = { navController.popBackStack() },
                onRegisterComplete = {
                    navController.navigate(Screen.Login.route) {
                        popUpTo(Screen.Register.route) { inclusive = true }
                    }
                }
            )
        }

        // Location Setup
        composable(Screen.LocationSetup.route) {
            // Both outcomes end at Main with LocationSetup popped. Only a grant stores a location
            // in the shared LocationHolder, as a LatLng built from the two coordinates.
            LocationSetupScreen(
                onLocationGranted = { lat, lng ->
                    locationViewModel.updateLocation(com.naver.maps.geometry.LatLng(lat, lng))
                    navController.navigate(Screen.Main.route) {
                        popUpTo(Screen.LocationSetup.route) { inclusive = true }
                    }
                },
                onLocationDenied = {
                    locationDeclined.value = true
                    navController.navigate(Screen.Main.route) {
                        popUpTo(Screen.LocationSetup.route) { inclusive = true }
                    }
                }
            )
        }

        // Main
        composable(Screen.Main.route) {
            // The host opens at tab 0 by default. The Explore, ChatList and Profile routes reuse
            // it at tabs 0, 1 and 2.
            MainDestination(locationViewModel, navController, pendingRoute, locationDeclined)
        }

        // Profile
        composable(Screen.Profile.route) { MainDestination(locationViewModel, navController, pendingRoute, locationDeclined, 2) }
        composable(Screen.ProfileDetail.route) {
            com.lanrora.ui.screen.profile.ProfilePage(onNavigateBack = { navController.popBackStack() })
        }
        composable(
            route = Screen.Profile.route,
            arguments = listOf(navArgument("userId") { type = NavType.LongType })
        ) { backStackEntry ->
            com.lanrora.ui.screen.profile.ProfileScreen(
                userId = backStackEntry.arguments?.getLong("userId"),
                onNavigateBack = { navController.popBackStack() }
            )
        }

        // Chat
        composable(Screen.ChatList.route) { MainDestination(locationViewModel, navController, pendingRoute, locationDeclined, 1) }
        composable(
            route = Screen.Chat.route,
            arguments = listOf(navArgument("roomId") { type = NavType.StringType })
        ) { backStackEntry ->
            ChatScreen(roomId = backStackEntry.arguments?.getString("roomId")!!, onNavigateBack = { navController.popBackStack() })
        }

        // Premium
        composable(Screen.Premium.route) {
            com.lanrora.ui.screen.premium.premiumDetailPage(onNavigateBack = { navController.popBackStack() })
        }
        composable(Screen.Passport.route) {
            com.lanrora.ui.screen.premium.passportPage(onNavigateBack = { navController.popBackStack() })
        }
        composable(Screen.PremiumBoost.route) {
            com.lanrora.ui.screen.premium.premiumBoostPage(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToPayment = { }
            )
        }
        composable(Screen.Verification.route) {
            com.lanrora.ui.screen.verification.VerificationPage(onNavigateBack = { navController.popBackStack() })
        }

        // Explore
        composable(Screen.Explore.route) { MainDestination(locationViewModel, navController, pendingRoute, locationDeclined, 0) }
        composable(Screen.BoardList.route) { BoardScreen(onBoardClick = {}, onCreateBoard = {}) }
        composable(Screen.ExploreGroupProfile.route) { ExploreGroupScreen(groupId = it.arguments?.getString("groupId")!!, onNavigateBack = { navController.popBackStack() }, onNavigateToChat = {}, onNavigateToProfile = { id -> navController.navigate(Screen.Profile.createRoute(id)) }) }
        composable(Screen.ExploreGroupChat.route) { ChatScreen(roomId = it.arguments?.getString("groupId")!!, onNavigateBack = { navController.popBackStack() }) }

        // Screens MainScreen opens
        composable(Screen.Settings.route) { buildSettingsScreen(navController, this, it) }
        // These helpers receive this graph's controller and entry. renderPromptsRoute loads the
        // prompts once and pops on Back.
        composable(Screen.Prompts.route) { renderPromptsRoute(navController, this, it) }
        composable(Screen.CoupleProfile.route) { buildCoupleProfileScreen(navController, this, it) }
        photoCommentDetailScreen(navController)

        // Permission Setup
        composable(Screen.PermissionSetup.route) {
            // Completion and skip both consume pendingRoute first. popBackStack(back, false) pops
            // down to that entry, leaves it on top, and returns false when it is not on the stack;
            // only then does the fallback push run. Example: Main stores its route and pushes
            // PermissionSetup, so completing pops back to Main. With nothing stored, completion
            // opens LocationSetup and skip opens Main.
            PermissionSetupScreen(
                onPermissionComplete = {
                    val back = pendingRoute.value
                    pendingRoute.value = null
                    if (back == null || !navController.popBackStack(back, false)) navController.navigate(Screen.LocationSetup.route) {
                        popUpTo(Screen.PermissionSetup.route) { inclusive = true }
                    }
                },
                onSkip = {
                    locationDeclined.value = true
                    val back = pendingRoute.value
                    pendingRoute.value = null
                    if (back == null || !navController.popBackStack(back, false)) navController.navigate(Screen.Main.route) {
                        popUpTo(Screen.PermissionSetup.route) { inclusive = true }
                    }
                }
            )
        }
    }
}

/**
 * The redirect happens only while the permission check fails and declined is false. After a denial
 * or skip, the tabs show even without permission.
 */
@Composable private fun MainDestination(vm: LocationHolder, nav: NavHostController, init: MutableState<String?>, declined: MutableState<Boolean>, tab: Int = 0) {
    // This check runs on every composition of Main, Explore, ChatList and Profile. Without
    // location permission, none of the main tabs is shown until the user has denied or skipped
    // the setup.
    if (!vm.locationManager.hasLocationPermission() && !declined.value) {
        // Every entry is cleared by popping the graph id inclusive, then LocationSetup is pushed.
        // The effect is keyed on Unit, so it runs once per time this branch enters composition.
        LaunchedEffect(Unit) { nav.navigate(Screen.LocationSetup.route) { popUpTo(nav.graph.id) { inclusive = true } } }
    } else {
        // onNavigateToPermissionSetup records Main as the return point before pushing
        // PermissionSetup. That stored route is what lets onPermissionComplete pop straight back
        // here.
        MainScreen(
            initialTab = tab,
            onNavigateToChatRoom = { roomId -> nav.navigate(Screen.Chat.createRoute(roomId)) },
            onNavigateToExploreGroup = { groupId, isChatView -> nav.navigate(if (isChatView) Screen.ExploreGroupChat.createRoute(groupId) else Screen.ExploreGroupProfile.createRoute(groupId)) },
            onNavigateToSettings = { nav.navigate(Screen.Settings.route) },
            onNavigateToPremium = { nav.navigate(Screen.Premium.route) },
            onNavigateToPremiumBoost = { nav.navigate(Screen.PremiumBoost.route) },
            onNavigateToPassport = { nav.navigate(Screen.Passport.route) },
            onNavigateToVerification = { nav.navigate(Screen.Verification.route) },
            onNavigateToPrompts = { nav.navigate(Screen.Prompts.route) },
            onNavigateToCoupleProfile = { nav.navigate(Screen.CoupleProfile.route) },
            onNavigateToPhotoCommentDetail = { photoId -> nav.navigate(Screen.PhotoCommentDetail.createRoute(photoId)) },
            onNavigateToProfile = { userId -> nav.navigate(Screen.Profile.createRoute(userId)) },
            onNavigateToPermissionSetup = {
                init.value = Screen.Main.route
                nav.navigate(Screen.PermissionSetup.route) { launchSingleTop = true }
            }
        )
    }
}
