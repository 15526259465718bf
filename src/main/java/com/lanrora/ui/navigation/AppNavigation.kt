/*
 * Builds the app's navigation graph and the helpers behind every move between its screens.
 * AppNavigation creates one LocationHolder and one pendingRoute state and passes both to
 * registerMainGraph. Each destination composable turns its screen's callbacks into navigate or
 * popBackStack calls on the same NavHostController. Entry runs from Splash to Login or onboarding,
 * then through an optional photo check, then to PermissionSetup when hasLocationPermission() is
 * false, and finally to Main. pendingRoute carries the route to return to across the permission
 * step and is cleared when used. The onboarding steps share one OnboardingViewModel taken from the
 * OnboardingFlow graph entry, so they must be reached inside that nested graph.
 */
package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.lanrora.data.model.LifestyleRequest
import com.lanrora.data.model.LivenessCompletionResponse
import com.lanrora.data.model.LivenessSessionResponse
import com.lanrora.data.model.PassportPlace
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.UserPrompt
import com.lanrora.data.model.canUsePassport
import com.lanrora.data.model.isPremiumActive
import com.lanrora.ui.screen.auth.CommunityGuidelinesScreen
import com.lanrora.ui.screen.auth.GoogleSignInScreen
import com.lanrora.ui.screen.auth.PermissionSetupScreen
import com.lanrora.ui.screen.auth.PhotoRequiredScreen
import com.lanrora.ui.screen.auth.RegisterScreen
import com.lanrora.ui.screen.auth.SplashScreen
import com.lanrora.ui.screen.chat.ChatScreen
import com.lanrora.ui.screen.chat.ExploreGroupChatScreen
import com.lanrora.ui.screen.main.EventDetailRoute
import com.lanrora.ui.screen.main.LikesYouScreen
import com.lanrora.ui.screen.main.MainScreen
import com.lanrora.ui.screen.onboarding.BirthdayScreen
import com.lanrora.ui.screen.onboarding.GenderSelectionScreen
import com.lanrora.ui.screen.onboarding.IntentionScreen
import com.lanrora.ui.screen.onboarding.NameScreen
import com.lanrora.ui.screen.onboarding.OrientationSelectionScreen
import com.lanrora.ui.screen.onboarding.PhotoSetupScreen
import com.lanrora.ui.screen.onboarding.ThemePickerScreen
import com.lanrora.ui.screen.payment.PremiumScreen
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreen
import com.lanrora.ui.screen.profile.ProfileScreen
import com.lanrora.ui.screen.settings.LifestyleScreen
import com.lanrora.ui.screen.settings.PassportScreen
import com.lanrora.ui.screen.settings.PromptsScreen
import com.lanrora.ui.screen.settings.VerificationScreen
import com.lanrora.ui.screen.transactions.TransactionHistoryScreen
import com.lanrora.util.AppTheme
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.LocationHolder
import com.lanrora.viewmodel.OnboardingViewModel
import com.lanrora.viewmodel.PremiumViewModel
import com.lanrora.viewmodel.ProfileViewModel
import com.lanrora.viewmodel.SettingsViewModel

/**
 * The app's graph. A pending deep link (a notification route) is followed once navigation has left
 * Splash; without location permission it is kept in pendingRoute and the user passes through
 * PermissionSetup first.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    pendingDeepLink: String? = null,
    onDeepLinkConsumed: () -> Unit = {}
) {
    // Obtained outside NavHost, so every destination that takes a permission holder gets this
    // same LocationHolder.
    val locationPermissionHolder: LocationHolder = hiltViewModel()
    // Route to come back to once permission setup is done
    val pendingRoute = remember { mutableStateOf<String?>(null) }

    // The effect is keyed on the link, so it restarts only when a different value arrives, and an
    // equal link passed again does not run it twice. The helper also receives pendingRoute, the
    // same state that permission setup reads and clears when it finishes.
    LaunchedEffect(pendingDeepLink) {
        navigateToNotificationRoute(
            pendingDeepLink,
            navController,
            locationPermissionHolder,
            onDeepLinkConsumed,
            pendingRoute
        )
    }

    // Splash is the fixed start destination. Every destination in the graph enters with
    // slideInFromStart because none sets its own enterTransition.
    NavHost(
        navController = navController,
        startDestination = Screen.Splash.route,
        enterTransition = { slideInFromStart(this) },
    ) {
        // pendingRoute is the same MutableState the deep-link effect above receives, so a route
        // saved there and one saved by MainDestination share one slot, and the later write wins.
        registerMainGraph(navController, locationPermissionHolder, pendingRoute)
    }
    // This is composed next to the NavHost on every recomposition of AppNavigation and receives
    // the same controller the graph was built on.
    ReturnToLoginWhenSessionCleared(navController)
}

/**
 * Every screen that takes a permission holder gets this same LocationHolder. pendingRoute is
 * shared by Main and PermissionSetup.
 */
private fun NavGraphBuilder.registerMainGraph(
    navController: NavHostController,
    locationPermissionHolder: LocationHolder,
    pendingRoute: MutableState<String?>,
) {
    // The Splash screen only reports a destination. The back-stack handling for that move is left
    // to the navigate helpers.
    composable(Screen.Splash.route) { backStackEntry ->
        buildHomeScreen(navController, locationPermissionHolder, this, backStackEntry)
    }
    // PermissionSetup is reached from Splash, Login, PhotoRequired, the onboarding photo step and
    // MainDestination when hasLocationPermission() returns false. It is also reached from
    // MainScreen's own onNavigateToPermissionSetup callback, which makes no check.
    composable(Screen.PermissionSetup.route) { backStackEntry ->
        permissionSetupDestination(navController, locationPermissionHolder, pendingRoute, this, backStackEntry)
    }
    // Login has three exits. Register goes through Guidelines first, Main goes through a photo
    // check that receives the requiresPhoto flag, and unfinished accounts go to onboarding.
    composable(Screen.Login.route) { backStackEntry ->
        loginDestination(locationPermissionHolder, navController, this, backStackEntry)
    }
    // PhotoRequired is entered from Splash or from Login. Both moves pop the entry they came from
    // inclusive, so neither Splash nor Login remains below it.
    composable(Screen.PhotoRequired.route) { backStackEntry ->
        onboardingPhotoDestination(locationPermissionHolder, navController, this, backStackEntry)
    }
    // Guidelines is pushed on top of Login without popping, so Back from the guidelines returns to
    // the login form.
    composable(Screen.Guidelines.route) { backStackEntry ->
        guidelinesDestination(navController, this, backStackEntry)
    }
    // Register is pushed on top of Guidelines. Its back callback pops a single entry, so it lands
    // on Guidelines, not directly on Login.
    composable(Screen.Register.route) { backStackEntry ->
        registerDestination(navController, this, backStackEntry)
    }
    // Nested onboarding graph: 7 step screens + shared OnboardingViewModel scoped to the sub-graph
    navigation(
        startDestination = Screen.OnboardingName.route,
        route = Screen.OnboardingFlow.route,
    ) {
        // The order in which the steps are registered does not set the step order; the navigate
        // call in each step does. The resulting order is Name, Birthday, Gender, Orientation,
        // Intention, Theme, Photo.
        registerOnboardingGraph(navController, locationPermissionHolder)
    }
    // Main opens MainScreen at tab 0. When location permission is missing, it redirects instead of
    // drawing any tab.
    composable(Screen.Main.route) { backStackEntry ->
        mainDestinationEntry(locationPermissionHolder, navController, pendingRoute, this, backStackEntry)
    }
    // MainWaiting is the same host opened at tab 3. Profile's onGoToProfileSetup reaches it by
    // replacing Main.
    composable(Screen.MainWaiting.route) { backStackEntry ->
        mainWaitingDestination(locationPermissionHolder, navController, pendingRoute, this, backStackEntry)
    }
    // The direct-message inbox lives in the main screen's matches hub (tab 3).
    composable(Screen.DirectMessageInbox.route) { backStackEntry ->
        mainWaitingDestination(locationPermissionHolder, navController, pendingRoute, this, backStackEntry)
    }
    // userId is declared as a LongType argument, so the value in the route must parse as a Long
    // for this destination to match.
    composable(
        Screen.Profile.route,
        arguments = listOf(navArgument("userId") { setLongArgumentType(this) }),
    ) { backStackEntry ->
        profileDestination(navController, this, backStackEntry)
    }
    // matchId is a String argument. chatDestination reads it back and uses an empty string when
    // arguments are absent.
    composable(
        Screen.Chat.route,
        arguments = listOf(navArgument("matchId") { setChatStringArgumentType(this) }),
    ) { backStackEntry ->
        chatDestination(navController, this, backStackEntry)
    }
    // groupId is a String argument. MainScreen opens this route when isChatView is true and
    // ExploreGroupProfile otherwise.
    composable(
        Screen.ExploreGroupChat.route,
        arguments = listOf(navArgument("groupId") { setGroupStringArgumentType(this) }),
    ) { backStackEntry ->
        exploreGroupChatDestination(navController, this, backStackEntry)
    }
    exploreGroupProfileScreen(navController)
    photoCommentDetailScreen(navController)
    composable(Screen.Settings.route) { backStackEntry ->
        buildSettingsScreen(navController, this, backStackEntry)
    }
    composable(Screen.Location.route) { backStackEntry ->
        buildLocationPermissionScreen(navController, this, backStackEntry)
    }
    composable(Screen.PhotoGallery.route) { backStackEntry ->
        buildPhotoGalleryScreen(navController, this, backStackEntry)
    }
    composable(Screen.EditProfile.route) { backStackEntry ->
        buildEditProfileScreen(navController, this, backStackEntry)
    }
    composable(Screen.CoupleProfile.route) { backStackEntry ->
        buildCoupleProfileScreen(navController, this, backStackEntry)
    }
    // eventId is read back in eventDetailContent, which falls back to an empty string.
    composable(
        Screen.EventDetail.route,
        arguments = listOf(navArgument("eventId") { type = NavType.StringType }),
    ) { backStackEntry ->
        eventDetailContent(navController, this, backStackEntry)
    }
    // This route carries two arguments, coupleProfileId and name, and both placeholders must
    // appear in Screen.CoupleMediaAlbum.route.
    composable(
        Screen.CoupleMediaAlbum.route,
        arguments = listOf(
            navArgument("coupleProfileId") { type = NavType.LongType },
            navArgument("name") { type = NavType.StringType; defaultValue = "" },
        ),
    ) { backStackEntry ->
        coupleMediaAlbumContent(navController, this, backStackEntry)
    }
    // Premium and PremiumBoost render the same PremiumScreen; the boost route differs only by
    // initialTab = 1.
    composable(Screen.Premium.route) { backStackEntry ->
        premiumContent(navController, this, backStackEntry)
    }
    composable(Screen.PremiumBoost.route) { backStackEntry ->
        premiumBoostContent(navController, this, backStackEntry)
    }
    composable(Screen.TransactionHistory.route) { backStackEntry ->
        transactionHistoryContent(navController, this, backStackEntry)
    }
    // LikesYou loads its own profile to decide the premium gate instead of receiving that state
    // from the caller.
    composable(Screen.LikesYou.route) { backStackEntry ->
        likesYouContent(navController, this, backStackEntry)
    }
    // Passport builds four view models scoped to its own entry. One of them is a second
    // LocationHolder, distinct from the one AppNavigation created.
    composable(Screen.Passport.route) { backStackEntry ->
        passportContent(navController, this, backStackEntry)
    }
    // Verification reloads the profile after a liveness run completes, so the status it shows
    // follows the server's latest answer.
    composable(Screen.Verification.route) { backStackEntry ->
        renderVerificationRoute(navController, this, backStackEntry)
    }
    composable(Screen.Lifestyle.route) { backStackEntry ->
        renderLifestyleRoute(navController, this, backStackEntry)
    }
    composable(Screen.Prompts.route) { backStackEntry ->
        renderPromptsRoute(navController, this, backStackEntry)
    }
}

// ===== Entry: splash, permission, login, guidelines, register =====

/** A signed-out user who reaches permission setup (an ended session) goes to the login form. */
private fun navigateFromPermissionToLogin(navController: NavHostController) {
    // This uses the same popUpToRootSingleTop options as the move after permission setup, so the
    // two exits from PermissionSetup leave the stack in the same shape.
    navController.navigate(Screen.Login.route) { popUpToRootSingleTop(this) }
}

/**
 * Guidelines always come before Register, so the login screen's register link never opens Register
 * directly.
 */
private fun navigateFromLoginToGuidelines(navController: NavHostController) = navigateToGuidelines(navController)

private fun navigateFromLoginToPhotoCheck(
    navController: NavHostController,
    locationHolder: LocationHolder,
    requiresPhoto: Boolean,
) {
    // When requiresPhoto is true, the user goes to PhotoRequired and the permission check waits
    // for navigateAfterPhotoSetup. When it is false, the Main-or-PermissionSetup choice is made
    // right away.
    if (requiresPhoto) navigateToPhotoRequiredFromLogin(navController) else navigateAfterLogin(navController, locationHolder)
}

/**
 * Continuing from PhotoRequired reuses the same permission branch as login, but pops PhotoRequired
 * instead of Login.
 */
private fun navigateFromPhotoRequired(navController: NavHostController, locationHolder: LocationHolder) =
    navigateAfterPhotoSetup(navController, locationHolder)

private fun navigateFromGuidelinesToRegister(navController: NavHostController) = navigateToRegister(navController)

/** The new account leaves the sign-in screens behind and starts the onboarding flow. */
private fun navigateFromRegisterToOnboarding(navController: NavHostController) {
    // Example: the stack Login, Guidelines, Register becomes just the OnboardingFlow graph.
    // Popping up to Login inclusive removes all three entries before the push.
    navController.navigate(Screen.OnboardingFlow.route) { popUpToLoginFromOnboarding(this) }
}

/**
 * Each SplashScreen outcome maps to a navigate helper. Every one of those helpers pops Splash
 * inclusive, so Back can never return to the splash screen.
 */
@Composable
internal fun buildHomeScreen(
    controller: NavHostController,
    holder: LocationHolder,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // SplashScreen takes these lambdas by position: login, main, onboarding, photo.
    SplashScreen(
        { navigateToLogin(controller) },
        { navigateAfterPermissionCheck(holder, controller) },
        { navigateToOnboardingFlowFromSplash(controller) },
        { navigateToPhotoRequiredFromSplash(controller) },
    )
}

private fun navigateToLogin(controller: NavHostController) {
    // Login replaces Splash, but without launchSingleTop a repeated call can push a second Login
    // entry. Permission setup comes after sign-in, since it sends the location to the account.
    controller.navigate(Screen.Login.route) { popUpToSplash(this) }
}

/**
 * Splash itself is removed (inclusive via popUpToAuth) before Login is pushed.
 */
private fun popUpToSplash(builder: NavOptionsBuilder) {
    builder.popUpTo(Screen.Splash.route) { popUpToAuth(this) }
}

private fun popUpToAuth(builder: PopUpToBuilder) {
    builder.inclusive = true
}

// Skips the permission setup when location access was already granted
private fun navigateAfterPermissionCheck(holder: LocationHolder, controller: NavHostController) {
    // The permission test runs when Splash reports its main outcome, not when the graph is built,
    // so the result reflects that moment.
    controller.navigate(if (holder.locationManager.hasLocationPermission()) Screen.Main.route else Screen.PermissionSetup.route) {
        popUpToSplashSingleTop(this)
    }
}

private fun popUpInclusiveAtSplash(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToOnboardingFlowFromSplash(controller: NavHostController) {
    controller.navigate(Screen.OnboardingFlow.route) { popUpToSplashSingleTop(this) }
}

/**
 * Pops Splash inclusive and sets launchSingleTop, so a second call while the target is already on
 * top does not stack a duplicate.
 */
private fun popUpToSplashSingleTop(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Splash.route) { popUpInclusiveAtSplashSingleTop(this) }
    options.launchSingleTop = true
}

private fun popUpInclusiveAtSplashSingleTop(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToPhotoRequiredFromSplash(controller: NavHostController) {
    controller.navigate(Screen.PhotoRequired.route) { popUpToSplashFromPhoto(this) }
}

/**
 * Unlike popUpToSplashSingleTop, this leaves launchSingleTop unset.
 */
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
    // hiltViewModel() inside a destination is scoped to that back stack entry. This AuthViewModel
    // is therefore a separate instance from the one Login used, and isAuthenticated is read from
    // it.
    val viewModel: AuthViewModel = hiltViewModel()
    PermissionSetupScreen(
        onContinue = {
            // A signed-out user continues to Login; a signed-in one to the saved route or Main.
            if (viewModel.isAuthenticated.value) {
                navigateToPendingRoute(controller, pendingRoute)
            } else {
                navigateFromPermissionToLogin(controller)
            }
        },
        locationManager = locationHolder.locationManager,
        viewModel = viewModel
    )
}

// Goes to the route saved before the permission step, or to Main when none was saved.
private fun navigateToPendingRoute(controller: NavHostController, pendingRoute: MutableState<String?>) {
    // Example: MainDestination stored Screen.Main.route before redirecting, so Main is reopened.
    // When nothing was stored, the null also falls back to Main.
    val route = pendingRoute.value ?: Screen.Main.route
    // The slot is cleared before navigating, so a later pass through permission setup does not
    // reuse a stale route.
    pendingRoute.value = null
    controller.navigate(route) { popUpToRootSingleTop(this) }
}

// Clears the whole back stack.
private fun popUpToRootSingleTop(options: NavOptionsBuilder) {
    options.popUpTo(0) { popUpInclusiveRoot(this) }
    options.launchSingleTop = true
}

private fun popUpInclusiveRoot(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateAfterLogin(controller: NavHostController, locationHolder: LocationHolder) {
    // This is the same permission branch as navigateAfterPermissionCheck and
    // navigateAfterPhotoSetup; only the entry that gets popped differs.
    val route = if (locationHolder.locationManager.hasLocationPermission()) {
        Screen.Main.route
    } else {
        Screen.PermissionSetup.route
    }
    // Login is popped inclusive, so Back from Main or PermissionSetup never shows the login form
    // to a signed-in user.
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
    // This view model is scoped to the Login entry, so any move that pops Login also clears it.
    val viewModel: AuthViewModel = hiltViewModel()
    GoogleSignInScreen(
        onNavigateToRegister = { navigateFromLoginToGuidelines(controller) },
        onNavigateToMain = { requiresPhoto -> navigateFromLoginToPhotoCheck(controller, locationHolder, requiresPhoto) },
        onNavigateToOnboarding = { navigateToOnboardingFlowFromLogin(controller) },
        viewModel = viewModel
    )
}

private fun navigateToPhotoRequiredFromLogin(controller: NavHostController) {
    // PhotoRequired replaces Login. No launchSingleTop is set here.
    controller.navigate(Screen.PhotoRequired.route) { popUpToLoginFromPhoto(this) }
}

private fun popUpToLoginFromPhoto(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Login.route) { popUpInclusiveLoginFromPhoto(this) }
}

private fun popUpInclusiveLoginFromPhoto(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToOnboardingFlowFromLogin(controller: NavHostController) {
    // Unfinished accounts enter the onboarding graph with Login popped inclusive, the same options
    // that registration uses.
    controller.navigate(Screen.OnboardingFlow.route) { popUpToLoginFromOnboarding(this) }
}

private fun popUpToLoginFromOnboarding(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Login.route) { popUpInclusiveLoginFromOnboarding(this) }
}

private fun popUpInclusiveLoginFromOnboarding(options: PopUpToBuilder) { options.inclusive = true }

private fun navigateToGuidelines(controller: NavHostController) {
    // This is a plain push, so Guidelines stays stacked above Login.
    controller.navigate(Screen.Guidelines.route)
}

private fun navigateToRegister(controller: NavHostController) {
    // This is a plain push, so Register stays above Guidelines and Login.
    controller.navigate(Screen.Register.route)
}

@Composable
private fun registerDestination(
    controller: NavHostController,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    // Despite its name, onNavigateToMain leads into the onboarding graph, so a freshly registered
    // account always goes through onboarding first.
    RegisterScreen(
        onNavigateToLogin = { popBackStackFromRegister(controller) },
        onNavigateToMain = { navigateFromRegisterToOnboarding(controller) },
    )
}

@Composable
private fun guidelinesDestination(
    controller: NavHostController,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    // The guidelines screen has a single exit, which pushes Register.
    CommunityGuidelinesScreen(onClick = { navigateFromGuidelinesToRegister(controller) })
}

private fun navigateToLoginAfterLogout(controller: NavHostController) {
    // After logout the stack is popped from the root and Login is pushed. Unlike
    // popUpToRootSingleTop, no launchSingleTop is set.
    controller.navigate(Screen.Login.route) { popUpToRootAfterLogout(this) }
}

private fun popUpToRootAfterLogout(options: NavOptionsBuilder) {
    options.popUpTo(0) { popUpInclusiveRootAfterLogout(this) }
}

private fun popUpInclusiveRootAfterLogout(options: PopUpToBuilder) { options.inclusive = true }

private fun logoutAndNavigateToLogin(viewModel: AuthViewModel, controller: NavHostController) {
    // Navigation runs inside the lambda handed to logout, not right after the call returns.
    viewModel.logout { navigateToLoginAfterLogout(controller) }
}

@Composable
private fun onboardingPhotoDestination(
    locationHolder: LocationHolder,
    controller: NavHostController,
    scope: AnimatedContentScope,
    backStack: NavBackStackEntry
) {
    // This AuthViewModel serves only the logout button of the photo-required screen.
    val viewModel: AuthViewModel = hiltViewModel()
    PhotoRequiredScreen(
        onNavigateToProfile = { navigateFromPhotoRequired(controller, locationHolder) },
        onLogout = { logoutAndNavigateToLogin(viewModel, controller) }
    )
}

private fun navigateAfterPhotoSetup(controller: NavHostController, locationHolder: LocationHolder) {
    val route = if (locationHolder.locationManager.hasLocationPermission()) {
        Screen.Main.route
    } else {
        Screen.PermissionSetup.route
    }
    // Pops PhotoRequired inclusive and sets launchSingleTop, so Back from the next screen cannot
    // return to the photo prompt.
    controller.navigate(route) { popUpToPhotoRequiredSingleTop(this) }
}

private fun popUpToPhotoRequiredSingleTop(options: NavOptionsBuilder) {
    options.popUpTo(Screen.PhotoRequired.route) { popUpInclusivePhotoRequired(this) }
    options.launchSingleTop = true
}

private fun popUpInclusivePhotoRequired(options: PopUpToBuilder) { options.inclusive = true }

private fun popBackStackFromRegister(controller: NavHostController) {
    // Register sits above Guidelines, so this pop lands on Guidelines.
    controller.popBackStack()
}

// Slides the new screen in from the start edge while fading it in.
private fun slideInFromStart(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    scope.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        tween(380, easing = FastOutSlowInEasing)
    ) + fadeIn(tween(380))

// ===== Onboarding =====

private fun NavGraphBuilder.registerOnboardingGraph(navController: NavHostController, locationHolder: LocationHolder) {
    // Name is the nested graph's start destination, so navigating to OnboardingFlow.route opens
    // this step.
    composable(Screen.OnboardingName.route) { backStackEntry ->
        onboardingNameContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingGender.route) { backStackEntry ->
        onboardingGenderContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingOrientation.route) { backStackEntry ->
        orientationScreen(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingBirthday.route) { backStackEntry ->
        birthdayScreen(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingIntention.route) { backStackEntry ->
        intentionScreen(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingTheme.route) { backStackEntry ->
        themeScreen(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingPhoto.route) { backStackEntry ->
        onboardingFlowDestination(navController, locationHolder, this, backStackEntry)
    }
}

@Composable
private fun onboardingNameContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // The OnboardingFlow graph entry owns the shared OnboardingViewModel. Keying remember on this
    // entry avoids a back-stack lookup on every recomposition. getBackStackEntry throws
    // IllegalArgumentException when the route is not on the stack, so this step must be reached
    // through the nested graph.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    // Passing the parent entry gives every onboarding step the same instance, so values set here
    // are visible to later steps.
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    val nameValue = viewModel.name.collectAsState()
    NameScreen(
        name = nameValue.value,
        onNameChanged = remember(viewModel) { viewModel::selectName },
        onContinue = remember(navController) { { navigateToBirthday(navController) } },
        onBack = remember(navController) { { popOnboardingName(navController) } },
    )
}

/**
 * Name continues to Birthday, not to Gender. Birthday then leads on to Gender.
 */
private fun navigateToBirthday(navController: NavHostController) {
    navController.navigate(Screen.OnboardingBirthday.route)
}

private fun popOnboardingName(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
private fun onboardingGenderContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // This uses the same graph-scoped lookup as the Name step. The gender chosen here is later
    // read by the orientation step as userGender.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    val genderValue = viewModel.gender.collectAsState()
    GenderSelectionScreen(
        gender = genderValue.value,
        onGenderChanged = remember(viewModel) { { value -> viewModel.selectGender(value) } },
        onContinue = remember(navController) { { navigateToOrientation(navController) } },
        onBack = remember(navController) { { popOnboardingGender(navController) } },
    )
}

/**
 * Gender continues to Orientation.
 */
private fun navigateToOrientation(navController: NavHostController) {
    navController.navigate(Screen.OnboardingOrientation.route)
}

private fun popOnboardingGender(navController: NavHostController) {
    navController.popBackStack()
}

// Tela: Orientacao sexual.
@Composable
private fun orientationScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Same graph-scoped lookup as the other steps, so the getBackStackEntry rule applies here too.
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    // The five collected flows make any change in the shared view model recompose the selection
    // screen with fresh values.
    val selected by vm.orientation.collectAsState()
    val wantsCouples by vm.wantsCouples.collectAsState()
    val wantsFriendsDuo by vm.wantsFriendsDuo.collectAsState()
    val coupleComposition by vm.coupleComposition.collectAsState()
    val gender by vm.gender.collectAsState()
    OrientationSelectionScreen(
        selectedOrientations = selected,
        onToggleOrientation = vm::toggleOrientation,
        wantsCouples = wantsCouples,
        onWantsCouplesChange = { vm.setWantsCouples(it) },
        wantsFriendsDuo = wantsFriendsDuo,
        onWantsFriendsDuoChange = { vm.setWantsFriendsDuo(it) },
        coupleComposition = coupleComposition,
        onCoupleCompositionChange = { vm.setCoupleComposition(it) },
        userGender = gender,
        onContinue = { navigateToIntention(controller) },
        onBack = { popFromOrientation(controller) },
    )
}

/**
 * Orientation continues to Intention.
 */
private fun navigateToIntention(navController: NavHostController) {
    navController.navigate(Screen.OnboardingIntention.route)
}

private fun popFromOrientation(navController: NavHostController) {
    navController.popBackStack()
}

// Tela: Data de nascimento.
@Composable
private fun birthdayScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Same graph-scoped lookup as the other steps.
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    val birthday by vm.birthday.collectAsState()
    // Errors reported by the picker go into the shared view model's error state, which the
    // Intention and Theme steps also collect and display.
    BirthdayScreen(
        birthday = birthday,
        onBirthdaySelected = vm::selectBirthday,
        onContinue = { navigateToGenderAfterBirthday(controller) },
        onBack = { popFromBirthday(controller) },
        onError = { vm.setError(it) },
    )
}

/**
 * Birthday continues to Gender, so the first three steps run Name, Birthday, Gender.
 */
private fun navigateToGenderAfterBirthday(navController: NavHostController) {
    navController.navigate(Screen.OnboardingGender.route)
}

private fun popFromBirthday(navController: NavHostController) {
    navController.popBackStack()
}

// Tela: Intencao.
@Composable
private fun intentionScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    // isLoading and error come from the shared view model. Intention only moves forward to Theme
    // and starts no save of its own.
    val intention by vm.intention.collectAsState()
    val isLoading by vm.isLoading.collectAsState()
    val error by vm.error.collectAsState()
    IntentionScreen(
        selectedIntention = intention,
        onSelectIntention = vm::selectIntention,
        onContinue = { navigateToTheme(controller) },
        onBack = { popFromIntention(controller) },
        isLoading = isLoading,
        error = error,
    )
}

/**
 * Intention continues to Theme, the last step before the save.
 */
private fun navigateToTheme(navController: NavHostController) {
    navController.navigate(Screen.OnboardingTheme.route)
}

private fun popFromIntention(navController: NavHostController) {
    navController.popBackStack()
}

// Tela: Temas.
@Composable
private fun themeScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    val context = LocalContext.current
    // AppTheme.carregar is read on every recomposition, but only its first value seeds modo
    // through remember.
    val modoSalvo = AppTheme.carregar(context)
    var modo by remember { mutableStateOf(modoSalvo) }
    // Quem nunca escolheu nada cai no padrao claro, nao herda o sistema.
    if (modo == AppTheme.Mode.SISTEMA) {
        // Writing during composition is visible on the same pass, so ThemePickerScreen never
        // receives SISTEMA as its mode.
        modo = AppTheme.Mode.CLARO
    }
    val isLoading by vm.isLoading.collectAsState()
    val progressLabel by vm.progressLabel.collectAsState()
    val error by vm.error.collectAsState()

    // Continue saves the shown mode (even the untouched light default) and the answers; the photo
    // step opens only once completeOnboarding calls back.
    ThemePickerScreen(
        mode = modo,
        onModeChange = { novo ->
            if (!isLoading) {
                // Mode changes are dropped while completeOnboarding is running, so the picker
                // cannot change after Continue has started the save.
                modo = novo
            }
        },
        onBack = { popFromTheme(controller) },
        onNext = {
            AppTheme.definir(context, modo)
            completeOnboardingFlow(vm, controller)
        },
        busy = isLoading,
        statusText = progressLabel,
        errorMessage = error,
    )
}

/**
 * Navigation happens only inside onSuccess. While the step waits, it shows progressLabel and the
 * view model's error.
 */
private fun completeOnboardingFlow(model: OnboardingViewModel, controller: NavHostController) =
    model.completeOnboarding(onSuccess = { navigateToOnboardingPhoto(controller) })

/**
 * Photo is pushed on top of Theme, so the onboarding graph stays on the stack until setup
 * completes.
 */
private fun navigateToOnboardingPhoto(controller: NavHostController) =
    controller.navigate(Screen.OnboardingPhoto.route)

private fun popBackStackFromOnboarding(controller: NavHostController) = controller.popBackStack()

private fun popFromTheme(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
private fun onboardingFlowDestination(
    controller: NavHostController,
    locationHolder: LocationHolder,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) {
    // The view model is scoped to the onboarding graph entry so it is shared across its screens
    val navGraphEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    // Completing setup pops the whole onboarding graph, so Back cannot return here. Skipping only
    // pops this screen.
    PhotoSetupScreen(
        onSetupComplete = { navigateToMainFromOnboarding(controller, locationHolder) },
        onSkip = { popBackStackFromPhotoSetup(controller) },
        viewModel = hiltViewModel<OnboardingViewModel>(navGraphEntry)
    )
}

/**
 * Example: without permission, the user goes to PermissionSetup with the whole onboarding graph
 * popped. pendingRoute is not set on this path, so continuing from PermissionSetup falls back to
 * Main.
 */
private fun navigateToMainFromOnboarding(controller: NavHostController, locationHolder: LocationHolder) {
    if (!locationHolder.locationManager.hasLocationPermission()) {
        navigateToPermissionSetup(controller)
        return
    }
    controller.navigate(Screen.Main.route) { popUpToOnboardingFlow(this) }
}

private fun navigateToPermissionSetup(controller: NavHostController) =
    controller.navigate(Screen.PermissionSetup.route) { popUpToOnboardingFlow(this) }

/**
 * An inclusive pop on the graph route removes the graph entry and all of its steps, and with them
 * the shared OnboardingViewModel.
 */
private fun popUpToOnboardingFlow(builder: NavOptionsBuilder) =
    builder.popUpTo(Screen.OnboardingFlow.route) { setOnboardingPopUpInclusive(this) }

private fun setOnboardingPopUpInclusive(builder: PopUpToBuilder) {
    builder.inclusive = true
}

private fun popBackStackFromPhotoSetup(controller: NavHostController) = controller.popBackStack()

/**
 * The chosen mode is applied only while the lock state reads false. A true lock keeps the current
 * mode unchanged.
 */
private fun onThemeModeSelected(
    importedModeLocked: State<Boolean>,
    themeMode: MutableState<AppTheme.Mode>,
    mode: AppTheme.Mode
) {
    if (!isThemeLocked(importedModeLocked)) {
        setThemeMode(themeMode, mode)
    }
}

private fun isThemeLocked(state: State<Boolean>): Boolean = state.value

private fun setThemeMode(state: MutableState<AppTheme.Mode>, mode: AppTheme.Mode) {
    state.value = mode
}

// ===== Main =====

@Composable
private fun mainDestinationEntry(
    locationHolder: LocationHolder, controller: NavHostController,
    stringState: MutableState<String?>, scope: AnimatedContentScope, entry: NavBackStackEntry
) = MainDestination(locationHolder, controller, stringState)

/**
 * This is the same host as Main with initialTab 3. It is also registered for the
 * DirectMessageInbox route.
 */
@Composable
private fun mainWaitingDestination(
    locationHolder: LocationHolder, controller: NavHostController,
    stringState: MutableState<String?>, scope: AnimatedContentScope, entry: NavBackStackEntry
) = MainDestination(locationHolder, controller, stringState, 3)

/**
 * Main and MainWaiting share this host and differ only in `tab`.
 */
@Composable
private fun MainDestination(vm: LocationHolder, nav: NavHostController, init: MutableState<String?>, tab: Int = 0) {
    // Without location permission none of the main tabs is shown.
    if (!vm.locationManager.hasLocationPermission()) {
        // Navigation runs from an effect, not directly during composition. Main is recorded as the
        // route to come back to once permission setup is done.
        LaunchedEffect(Unit) {
            // Main.route is stored even when this host was opened as MainWaiting or the inbox.
            // After permission setup, the user therefore returns to Main at tab 0.
            init.value = Screen.Main.route
            // Popping up to the graph id inclusive removes every entry, including this one, so
            // Back from PermissionSetup cannot reopen the host that redirected.
            // LaunchedEffect(Unit) runs once each time this branch enters composition.
            nav.navigate(Screen.PermissionSetup.route) { popUpTo(nav.graph.id) { inclusive = true } }
        }
    } else {
        // Each MainScreen callback pushes its target on top of this host, so Back from any of
        // those screens returns to the tabs.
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
            },
            onNavigateToEditProfile = { nav.navigate(Screen.EditProfile.route) },
            onNavigateToPhotoGallery = { nav.navigate(Screen.PhotoGallery.route) },
            onNavigateToLifestyle = { nav.navigate(Screen.Lifestyle.route) },
        )
    }
}

// ===== Profile, chat, group chat =====

private fun setLongArgumentType(builder: NavArgumentBuilder) {
    builder.type = NavType.LongType
}

@Composable
private fun profileDestination(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Bundle.getLong already gives 0L for a missing key, and the elvis covers a null bundle.
    // Either way, ProfileScreen receives 0L whenever no id arrived.
    val userId = entry.arguments?.getLong("userId") ?: 0L
    ProfileScreen(
        userId = userId,
        onBack = { popBackStackFromProfile(controller) },
        onNavigateToChat = { matchId -> navigateToChatFromProfile(controller, matchId) },
        onGoToProfileSetup = { navigateToMainWaiting(controller) },
        onGoToPremium = { navigateToPremiumFromProfile(controller) },
        onEditProfile = { navigateToEditProfile(controller) },
        onNavigateToPhotoGallery = { navigateToPhotoGallery(controller) }
    )
}

private fun popBackStackFromProfile(controller: NavHostController) = controller.popBackStack()

private fun navigateToChatFromProfile(controller: NavHostController, matchId: String) =
    controller.navigate(Screen.Chat.createRoute(matchId))

/**
 * MainWaiting (tab 3) replaces the Main entry when Main is on the stack, and launchSingleTop stops
 * a second copy.
 */
private fun navigateToMainWaiting(controller: NavHostController) =
    controller.navigate(Screen.MainWaiting.route) { popUpToMainSingleTop(this) }

private fun popUpToMainSingleTop(builder: NavOptionsBuilder) {
    builder.popUpTo(Screen.Main.route) { setMainPopUpInclusive(this) }
    builder.launchSingleTop = true
}

private fun setMainPopUpInclusive(builder: PopUpToBuilder) {
    builder.inclusive = true
}

private fun navigateToPremiumFromProfile(controller: NavHostController) =
    controller.navigate(Screen.Premium.route)

private fun navigateToEditProfile(controller: NavHostController) =
    controller.navigate(Screen.EditProfile.route)

private fun navigateToPhotoGallery(controller: NavHostController) =
    controller.navigate(Screen.PhotoGallery.route)

private fun setProfileStringArgumentType(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
}

@Composable
private fun chatDestination(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // An absent matchId becomes an empty string rather than failing.
    val matchId = entry.arguments?.getString("matchId") ?: ""
    ChatScreen(
        matchId = matchId,
        onBack = { popBackStackFromChat(controller) },
        // Inclusive popUpTo removes the current chat first, so hopping between chats replaces it
        // instead of stacking chats.
        onNavigateToChat = { targetMatchId -> navigateToChatFromChat(controller, targetMatchId) },
        onNavigateToProfile = { userId -> navigateToProfileFromChat(controller, userId) },
        onGoToPremium = { navigateToPremiumFromChat(controller) }
    )
}

private fun popBackStackFromChat(controller: NavHostController) = controller.popBackStack()

/**
 * Example: Profile, Chat(A), Chat(B) becomes Profile, Chat(B), so Back from B returns to the
 * profile.
 */
private fun navigateToChatFromChat(controller: NavHostController, targetMatchId: String) =
    controller.navigate(Screen.Chat.createRoute(targetMatchId)) { popUpToChat(this) }

private fun popUpToChat(builder: NavOptionsBuilder) = builder.popUpTo(Screen.Chat.route) { setChatPopUpInclusive(this) }

private fun setChatPopUpInclusive(builder: PopUpToBuilder) {
    builder.inclusive = true
}

private fun navigateToProfileFromChat(controller: NavHostController, userId: Long) =
    controller.navigate(Screen.Profile.createRoute(userId))

private fun navigateToPremiumFromChat(controller: NavHostController) =
    controller.navigate(Screen.Premium.route)

private fun setChatStringArgumentType(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
}

@Composable
private fun exploreGroupChatDestination(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // An absent groupId becomes an empty string.
    val groupId = entry.arguments?.getString("groupId") ?: ""
    ExploreGroupChatScreen(
        groupId = groupId,
        onBack = { popBackStackFromGroupChat(controller) },
        onNavigateToProfile = { userId -> navigateToProfileFromGroupChat(controller, userId) },
        onNavigateToGroupProfile = { navGroupId -> navigateToExploreGroupProfile(controller, navGroupId) },
        onGoToPremium = { navigateToPremiumFromGroupChat(controller) }
    )
}

private fun popBackStackFromGroupChat(controller: NavHostController) = controller.popBackStack()

private fun navigateToProfileFromGroupChat(controller: NavHostController, userId: Long) =
    controller.navigate(Screen.Profile.createRoute(userId))

/**
 * From inside a group chat, the group's profile is pushed on top, so Back returns to the chat.
 */
private fun navigateToExploreGroupProfile(controller: NavHostController, groupId: String) =
    controller.navigate(Screen.ExploreGroupProfile.createRoute(groupId))

private fun navigateToPremiumFromGroupChat(controller: NavHostController) =
    controller.navigate(Screen.Premium.route)

private fun setGroupStringArgumentType(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
}

// ===== Events, album, premium, likes, passport =====

@Composable
private fun eventDetailContent(navController: NavHostController, scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // An absent eventId becomes an empty string.
    val eventId = backStackEntry.arguments?.getString("eventId") ?: ""
    EventDetailRoute(
        eventId = eventId,
        onBack = { navController.popBackStack() },
        onProfileClick = { profileId -> navController.navigate(Screen.Profile.createRoute(profileId)) }
    )
}

@Composable
private fun coupleMediaAlbumContent(navController: NavHostController, scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // coupleProfileId falls back to 0L, and name falls back to an empty string, which matches the
    // argument's declared default.
    val coupleProfileId = backStackEntry.arguments?.getLong("coupleProfileId") ?: 0L
    val coupleName = backStackEntry.arguments?.getString("name") ?: ""
    CoupleMediaAlbumScreen(
        coupleId = coupleProfileId,
        title = coupleName,
        onBack = { navController.popBackStack() }
    )
}

@Composable
private fun premiumContent(navController: NavHostController, scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // Back and close both pop the same single entry.
    PremiumScreen(
        onBack = { navController.popBackStack() },
        onClose = { navController.popBackStack() }
    )
}

@Composable
private fun premiumBoostContent(navController: NavHostController, scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // initialTab = 1 is the only difference from the plain Premium destination.
    PremiumScreen(
        initialTab = 1,
        onBack = { navController.popBackStack() },
        onClose = { navController.popBackStack() }
    )
}

@Composable
private fun transactionHistoryContent(navController: NavHostController, scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    TransactionHistoryScreen(onBack = { navController.popBackStack() })
}

@Composable
private fun likesYouContent(navController: NavHostController, scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // This ProfileViewModel is scoped to the LikesYou entry. The profile is loaded with 0L once
    // each time the destination enters composition.
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val profile by profileViewModel.profile.collectAsState()
    LaunchedEffect(Unit) { profileViewModel.loadProfile(0L) }
    // isPremium is recomputed whenever the collected profile changes. onOpenSupport opens
    // Settings.
    LikesYouScreen(
        onBack = { navController.popBackStack() },
        isPremium = profile.isPremiumActive(),
        onNavigateToPremium = { navController.navigate(Screen.Premium.route) },
        onNavigateToProfile = { userId -> navController.navigate(Screen.Profile.createRoute(userId)) },
        onNavigateToChatRoom = { roomId -> navController.navigate(Screen.Chat.createRoute(roomId)) },
        onNavigateToPhotoCommentDetail = { photoId -> navController.navigate(Screen.PhotoCommentDetail.createRoute(photoId)) },
        onOpenSupport = { navController.navigate(Screen.Settings.route) },
        onNavigateToPremiumBoost = { navController.navigate(Screen.PremiumBoost.route) },
    )
}

@Composable
private fun passportContent(navController: NavHostController, scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // All four view models are scoped to this Passport entry.
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val premiumViewModel: PremiumViewModel = hiltViewModel()
    val settingsViewModel: SettingsViewModel = hiltViewModel()
    // This is a separate LocationHolder from AppNavigation's, because it is created inside the
    // destination.
    val locationHolder: LocationHolder = hiltViewModel()

    val profile = profileViewModel.profile.collectAsState()
    val plans = premiumViewModel.plans.collectAsState()
    val passportPlaces = settingsViewModel.passportPlaces.collectAsState()
    val isSearchingPassportPlaces = settingsViewModel.isSearchingPassportPlaces.collectAsState()
    val passportSearchError by settingsViewModel.passportPlacesError.collectAsState()
    val isSavingPassport = settingsViewModel.isSavingPassport.collectAsState()
    val savePassportError by settingsViewModel.passportSaveError.collectAsState()

    // Two separate effects start the profile and plan loads independently, each once per entry
    // into composition.
    LaunchedEffect(Unit) {
        profileViewModel.loadProfile(0L)
    }
    LaunchedEffect(Unit) {
        premiumViewModel.loadPlans()
    }

    // hasPassportAccess combines the latest profile and plan list through canUsePassport, so it
    // changes as either load finishes.
    PassportScreen(
        onBack = { goBack(navController) },
        hasPassportAccess = readUserProfile(profile).canUsePassport(readPlans(plans)),
        locationManager = locationHolder.locationManager,
        searchResults = readPassportPlaces(passportPlaces),
        searching = readBoolean(isSearchingPassportPlaces),
        searchError = passportSearchError,
        saving = readBoolean(isSavingPassport),
        saveError = savePassportError,
        onSearchPlaces = settingsViewModel::searchPassportPlaces,
        onResolvePlace = settingsViewModel::reversePassportPlace,
        onUpgrade = { navigateToPremium(navController) },
        onSaveLocation = { latitude, longitude, placeName ->
            savePassportLocation(settingsViewModel, navController, latitude, longitude, placeName)
        },
        // The screen closes once the server has the device's location back (as a save does).
        onDisableAndClose = { place, enabled -> settingsViewModel.disablePassport(place, enabled) { goBack(navController) } },
    )
}

// ===== Verification, lifestyle, prompts =====

private fun readUserProfile(state: State<UserProfile?>): UserProfile? =
    state.value

private fun readPlans(state: State<List<PlanInfo>>): List<PlanInfo> =
    state.value

private fun readPassportPlaces(state: State<List<PassportPlace>>): List<PassportPlace> =
    state.value

private fun readBoolean(state: State<Boolean>): Boolean =
    state.value

/**
 * A null message is shown as an empty string.
 */
private fun readString(state: State<String?>): String =
    state.value.orEmpty()

private fun readLivenessSession(state: State<LivenessSessionResponse?>): LivenessSessionResponse? =
    state.value

private fun readLivenessCompletion(state: State<LivenessCompletionResponse?>): LivenessCompletionResponse? =
    state.value

private fun readPrompts(state: State<List<UserPrompt>>): List<UserPrompt> =
    state.value

private fun goBack(controller: NavHostController) {
    controller.popBackStack()
}

private fun navigateToPremium(controller: NavHostController) {
    controller.navigate(Screen.Premium.route)
}

/**
 * Passport is popped only through the callback passed to updatePassportLocation, not right after
 * the call returns.
 */
private fun savePassportLocation(
    model: SettingsViewModel,
    controller: NavHostController,
    latitude: Double,
    longitude: Double,
    placeName: String,
) = model.updatePassportLocation(latitude, longitude, placeName) { controller.popBackStack() }

@Composable
internal fun renderVerificationRoute(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Both view models are scoped to the Verification entry. The profile status comes from
    // ProfileViewModel, while the liveness session, result, loading flag and message come from
    // SettingsViewModel.
    val model = hiltViewModel<ProfileViewModel>()
    val settingsViewModel = hiltViewModel<SettingsViewModel>()
    val profile = model.profile.collectAsState()
    val status = settingsViewModel.isLoading.collectAsState()
    val errorMessage = settingsViewModel.message.collectAsState()
    val session = settingsViewModel.livenessSession.collectAsState()
    val completion = settingsViewModel.livenessResult.collectAsState()
    // The profile is loaded with 0L once on entry, and finishLiveness reloads it the same way.
    LaunchedEffect(Unit) { model.loadProfile(0L) }
    val onBack: () -> Unit = { goBack(controller) }
    val context = readUserProfile(profile)
    // Users without a loaded profile or status are shown as unverified
    val verificationStatus = context?.verificationStatus ?: "none"
    val loading = readBoolean(status)
    val message = readString(errorMessage)
    val livenessSession = readLivenessSession(session)
    val livenessResult = readLivenessCompletion(completion)
    val onStartVerification = settingsViewModel::startLivenessVerification
    val onReset = settingsViewModel::resetLivenessAttempt
    // Completing a run triggers the profile reload, so verificationStatus refreshes after each
    // liveness attempt.
    val onComplete: () -> Unit = { finishLiveness(settingsViewModel, model) }
    val onLivenessError = settingsViewModel::reportLivenessError
    VerificationScreen(
        onBack = onBack,
        verificationStatus = verificationStatus,
        isLoading = loading,
        message = message,
        livenessSession = livenessSession,
        livenessResult = livenessResult,
        onStartVerification = onStartVerification,
        onReset = onReset,
        onComplete = onComplete,
        onLivenessError = onLivenessError,
    )
}

private fun finishLiveness(settingsViewModel: SettingsViewModel, profileViewModel: ProfileViewModel) {
    // The reload runs in the callback given to completeLivenessVerification, not immediately.
    settingsViewModel.completeLivenessVerification { reloadProfile(profileViewModel) }
}

private fun reloadProfile(profileViewModel: ProfileViewModel) {
    profileViewModel.loadProfile(0L)
}

@Composable
internal fun renderLifestyleRoute(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Lifestyle closes only through the callback passed to updateLifestyle.
    val model = hiltViewModel<SettingsViewModel>()
    val onBack: () -> Unit = { goBack(controller) }
    val action: (LifestyleRequest) -> Unit = { request -> saveLifestyle(model, controller, request) }
    LifestyleScreen(
        onBack = onBack,
        onSave = action,
    )
}

private fun saveLifestyle(settingsViewModel: SettingsViewModel, controller: NavHostController, request: LifestyleRequest) {
    settingsViewModel.updateLifestyle(request) { controller.popBackStack() }
}

@Composable
internal fun renderPromptsRoute(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    val model = hiltViewModel<SettingsViewModel>()
    val prompts = model.prompts.collectAsState()
    // Prompts are loaded once per entry into composition. The screen draws whatever list the
    // prompts flow holds.
    LaunchedEffect(Unit) { model.loadPrompts() }
    val settingsViewModel = readPrompts(prompts)
    val onBack: () -> Unit = { goBack(controller) }
    // Adding passes the question and answer straight to createPrompt; removing passes the prompt
    // id to deletePrompt.
    val action: (String, String) -> Unit = { question, answer -> addPrompt(model, question, answer) }
    val action1: (Long) -> Unit = { id -> model.deletePrompt(id) }
    PromptsScreen(
        prompts = settingsViewModel,
        onBack = onBack,
        onAdd = action,
        onRemove = action1,
    )
}

private fun addPrompt(settingsViewModel: SettingsViewModel, question: String, answer: String) {
    settingsViewModel.createPrompt(question, answer)
}
