package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.lanrora.ui.screen.auth.CommunityGuidelinesScreen
import com.lanrora.ui.screen.auth.LoginScreen
import com.lanrora.ui.screen.auth.PermissionSetupScreen
import com.lanrora.ui.screen.auth.RegisterAccountScreen
import com.lanrora.ui.screen.onboarding.PhotoSetupScreen
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.LocationHolder

private fun popUpInclusiveAtSplash(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToOnboardingFlowFromSplash(controller: NavHostController) {
    // Splash is removed inclusively so back does not return to it. Single-top keeps a second call
    // from adding another onboarding entry.
    controller.navigate(Screen.OnboardingFlow.route) { popUpToSplashSingleTop(this) }
}

private fun popUpToSplashSingleTop(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Splash.route) { popUpInclusiveAtSplashSingleTop(this) }
    options.launchSingleTop = true
}

private fun popUpInclusiveAtSplashSingleTop(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToPhotoRequiredFromSplash(controller: NavHostController) {
    // Unlike the onboarding path, this one does not set single-top, so a repeated call can push a
    // second PhotoRequired entry.
    controller.navigate(Screen.PhotoRequired.route) { popUpToSplashFromPhoto(this) }
}

private fun popUpToSplashFromPhoto(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Splash.route) { popUpInclusiveAtSplashFromPhoto(this) }
}

private fun popUpInclusiveAtSplashFromPhoto(options: PopUpToBuilder) { options.inclusive = true }

@Composable
private fun permissionSetupDestination(
    controller: NavHostController,
    locationHolder: LocationHolder,
    pendingRoute: MutableState<String?>,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    // hiltViewModel() is scoped to this back stack entry, so this AuthViewModel is separate from
    // the one on the login or register screens.
    val viewModel: AuthViewModel = hiltViewModel()
    PermissionSetupScreen(
        onFinish = { navigateToPendingRoute(controller, pendingRoute) },
        locationManager = locationHolder.locationManager,
        viewModel = viewModel
    )
}

// Goes to the route saved before the permission step, or to Main when none was saved.
private fun navigateToPendingRoute(controller: NavHostController, pendingRoute: MutableState<String?>) {
    // The saved route is cleared before navigating, so it is followed only once and a later pass
    // through permission setup falls back to Main.
    val route = pendingRoute.value ?: Screen.Main.route
    pendingRoute.value = null
    // The whole stack is cleared, so back from the target leaves the app rather than returning to
    // permission setup or the screens before it.
    controller.navigate(route) { popUpToRootSingleTop(this) }
}

// Clears the whole back stack.
private fun popUpToRootSingleTop(options: NavOptionsBuilder) {
    options.popUpTo(0) { popUpInclusiveRoot(this) }
    options.launchSingleTop = true
}

private fun popUpInclusiveRoot(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateAfterLogin(controller: NavHostController, locationHolder: LocationHolder) {
    // Users without location permission are sent through permission setup first. Otherwise they go
    // straight to Main.
    val route = if (locationHolder.locationManager.hasLocationPermission()) {
        Screen.Main.route
    } else {
        Screen.PermissionSetup.route
    }
    // Login is popped inclusively so back from the next screen cannot return to it. Single-top
    // keeps a repeated success callback from stacking a second copy.
    controller.navigate(route) { popUpToLoginSingleTop(this) }
}

private fun popUpToLoginSingleTop(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Login.route) { popUpInclusiveLogin(this) }
    options.launchSingleTop = true
}

private fun popUpInclusiveLogin(options: PopUpToBuilder) { options.inclusive = true }

@Composable
private fun loginDestination(
    locationHolder: LocationHolder,
    controller: NavHostController,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    val viewModel: AuthViewModel = hiltViewModel()
    LoginScreen(
        onWeddingAuthSuccess = { navigateAfterLogin(controller, locationHolder) },
        onNavigateToPhotoRequired = { navigateToPhotoRequiredFromLogin(controller) },
        onNavigateToOnboarding = { navigateToOnboardingFlowFromLogin(controller) },
        onNavigateToRegister = { navigateToGuidelines(controller) },
        viewModel = viewModel
    )
}

private fun navigateToPhotoRequiredFromLogin(controller: NavHostController) {
    controller.navigate(Screen.PhotoRequired.route) { popUpToLoginFromPhoto(this) }
}

private fun popUpToLoginFromPhoto(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Login.route) { popUpInclusiveLoginFromPhoto(this) }
}

private fun popUpInclusiveLoginFromPhoto(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToOnboardingFlowFromLogin(controller: NavHostController) {
    controller.navigate(Screen.OnboardingFlow.route) { popUpToLoginFromOnboarding(this) }
}

private fun popUpToLoginFromOnboarding(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Login.route) { popUpInclusiveLoginFromOnboarding(this) }
}

private fun popUpInclusiveLoginFromOnboarding(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToGuidelines(controller: NavHostController) {
    // Login is left on the stack beneath the guidelines.
    controller.navigate(Screen.Guidelines.route)
}

private fun navigateToRegister(controller: NavHostController) {
    controller.navigate(Screen.Register.route)
}

@Composable
private fun registerDestination(
    controller: NavHostController,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    val viewModel: AuthViewModel = hiltViewModel()
    RegisterAccountScreen(
        onNavigateToOnboarding = { controller.navigate(Screen.OnboardingBirthday.route) },
        onNavigateToLogin = { popBackStackFromRegister(controller) },
        viewModel = viewModel
    )
}

@Composable
private fun guidelinesDestination(
    controller: NavHostController,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    CommunityGuidelinesScreen(onClose = { navigateToRegister(controller) })
}

private fun navigateToLoginAfterLogout(controller: NavHostController) {
    // Every entry is popped, including any signed-in screens, so back from Login cannot reach
    // them.
    controller.navigate(Screen.Login.route) { popUpToRootAfterLogout(this) }
}

private fun popUpToRootAfterLogout(options: NavOptionsBuilder) {
    options.popUpTo(0) { popUpInclusiveRootAfterLogout(this) }
}

private fun popUpInclusiveRootAfterLogout(options: PopUpToBuilder) { options.inclusive = true }

private fun logoutAndNavigateToLogin(viewModel: AuthViewModel, controller: NavHostController) {
    // Navigation runs only when logout invokes its callback, not right after the call is made.
    viewModel.logout { navigateToLoginAfterLogout(controller) }
}

@Composable
private fun onboardingPhotoDestination(
    locationHolder: LocationHolder,
    controller: NavHostController,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    val viewModel: AuthViewModel = hiltViewModel()
    PhotoSetupScreen(
        { navigateAfterPhotoSetup(controller, locationHolder) },
        { logoutAndNavigateToLogin(viewModel, controller) }
    )
}

private fun navigateAfterPhotoSetup(controller: NavHostController, locationHolder: LocationHolder) {
    val route = if (locationHolder.locationManager.hasLocationPermission()) {
        Screen.Main.route
    } else {
        Screen.PermissionSetup.route
    }
    // PhotoRequired is popped inclusively, so back from Main or permission setup does not reopen
    // the photo step.
    controller.navigate(route) { popUpToPhotoRequiredSingleTop(this) }
}

private fun popUpToPhotoRequiredSingleTop(options: NavOptionsBuilder) {
    options.popUpTo(Screen.PhotoRequired.route) { popUpInclusivePhotoRequired(this) }
    options.launchSingleTop = true
}

private fun popUpInclusivePhotoRequired(options: PopUpToBuilder) { options.inclusive = true }

private fun popBackStackFromRegister(controller: NavHostController) {
    controller.popBackStack()
}

// Slides the new screen in from the start edge while fading it in.
private fun slideInFromStart(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    scope.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        tween(380, easing = FastOutSlowInEasing)
    ) + fadeIn(tween(380))
