package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.lanrora.ui.screen.onboarding.GenderSelectionScreen
import com.lanrora.ui.screen.onboarding.NameScreen
import com.lanrora.viewmodel.LocationHolder
import com.lanrora.viewmodel.OnboardingViewModel

/**
 * Every screen that takes a permission holder gets this same LocationHolder. isMainLoading is
 * shared by the Main and MainWaiting destinations, so both read and write one flag.
 */
private fun NavGraphBuilder.registerMainGraph(
    navController: NavHostController,
    locationPermissionHolder: LocationHolder,
    isMainLoading: MutableState<Boolean>,
) {
    // The Splash screen only reports a destination. The back-stack handling for that move is left
    // to navigateFromSplashToDestination.
    composable(Screen.Splash.route) {
        SplashScreen(
            permissionHolder = locationPermissionHolder,
            onNavigateToLogin = { destination ->
                navigateFromSplashToDestination(navController, destination)
            },
        )
    }
    composable(Screen.PermissionSetup.route) {
        PermissionSetupScreen(
            permissionHolder = locationPermissionHolder,
            onPermissionsResolved = {
                navigateFromPermissionToLogin(navController)
            },
        )
    }
    // Login has two exits. Register goes through Guidelines first, and Main goes through a photo
    // check that receives the requiresPhoto flag.
    composable(Screen.Login.route) {
        GoogleSignInScreen(
            permissionHolder = locationPermissionHolder,
            onNavigateToRegister = { navigateFromLoginToGuidelines(navController) },
            onNavigateToMain = { requiresPhoto -> navigateFromLoginToPhotoCheck(navController, requiresPhoto) },
        )
    }
    composable(Screen.PhotoRequired.route) {
        PhotoRequiredScreen(
            permissionHolder = locationPermissionHolder,
            onNavigateToProfile = { navigateFromPhotoRequired(navController) },
        )
    }
    composable(Screen.Guidelines.route) {
        CommunityGuidelinesScreen(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToRegister = { navigateFromGuidelinesToRegister(navController) },
        )
    }
    composable(Screen.Register.route) {
        RegisterScreen(
            onNavigateToLogin = { navController.popBackStack() },
            onNavigateToMain = { navigateFromRegisterToOnboarding(navController) },
        )
    }
    // Nested onboarding graph: 7 step screens + shared OnboardingViewModel scoped to the sub-graph
    navigation(
        startDestination = Screen.OnboardingName.route,
        route = Screen.OnboardingFlow.route,
    ) {
        // The steps are registered inside the nested graph, so each step's back stack entry has
        // the OnboardingFlow graph entry as its parent.
        registerOnboardingGraph(navController)
    }
    composable(Screen.Main.route) {
        MainScreenHost(
            permissionHolder = locationPermissionHolder,
            isLoading = isMainLoading,
            onNavigateToLogin = { isLoggedIn -> handleLoginStateChange(navController, isLoggedIn) },
        )
    }
    // MainWaiting reuses SplashScreen with different callbacks. A finished splash goes to
    // handleSplashCompletion instead of navigateFromSplashToDestination, and onMainLoaded hands
    // the shared isMainLoading flag to handleMainLoaded.
    composable(Screen.MainWaiting.route) {
        SplashScreen(
            permissionHolder = locationPermissionHolder,
            onNavigateToLogin = { destination ->
                handleSplashCompletion(navController, destination)
            },
            onMainLoaded = {
                handleMainLoaded(navController, isMainLoading)
            },
        )
    }
    // The name "userId" must match the placeholder in Screen.Profile.route, or the argument is not
    // filled from the route. The same rule applies to the other argument names below.
    composable(
        Screen.Profile.route,
        arguments = listOf(navArgument("userId") { type = NavType.StringType }),
    ) { backStackEntry ->
        profileContent(navController, this, backStackEntry)
    }
    composable(
        Screen.Chat.route,
        arguments = listOf(navArgument("matchId") { type = NavType.StringType }),
    ) { backStackEntry ->
        chatContent(navController, this, backStackEntry)
    }
    composable(
        Screen.ExploreGroupChat.route,
        arguments = listOf(navArgument("groupId") { type = NavType.StringType }),
    ) { backStackEntry ->
        exploreGroupChatContent(navController, this, backStackEntry)
    }
    composable(
        Screen.ExploreGroupProfile.route,
        arguments = listOf(navArgument("groupId") { type = NavType.StringType }),
    ) { backStackEntry ->
        exploreGroupProfileContent(navController, this, backStackEntry)
    }
    composable(
        Screen.PhotoCommentDetail.route,
        arguments = listOf(navArgument("commentId") { type = NavType.StringType }),
    ) { backStackEntry ->
        photoCommentDetailContent(navController, this, backStackEntry)
    }
    composable(Screen.Settings.route) { backStackEntry ->
        settingsContent(navController, this, backStackEntry)
    }
    composable(Screen.Location.route) { backStackEntry ->
        locationContent(navController, this, backStackEntry)
    }
    composable(Screen.PhotoGallery.route) { backStackEntry ->
        photoGalleryContent(navController, this, backStackEntry)
    }
    composable(Screen.EditProfile.route) { backStackEntry ->
        editProfileContent(navController, this, backStackEntry)
    }
    composable(Screen.CoupleProfile.route) { backStackEntry ->
        coupleProfileContent(navController, this, backStackEntry)
    }
    composable(
        Screen.EventDetail.route,
        arguments = listOf(navArgument("eventId") { type = NavType.StringType }),
    ) { backStackEntry ->
        eventDetailContent(navController, this, backStackEntry)
    }
    // This route carries two string arguments, coupleProfileId and name, and both placeholders
    // must appear in Screen.CoupleMediaAlbum.route.
    composable(
        Screen.CoupleMediaAlbum.route,
        arguments = listOf(
            navArgument("coupleProfileId") { type = NavType.StringType },
            navArgument("name") { type = NavType.StringType },
        ),
    ) { backStackEntry ->
        coupleMediaAlbumContent(navController, this, backStackEntry)
    }
    composable(Screen.Premium.route) { backStackEntry ->
        premiumContent(navController, this, backStackEntry)
    }
    composable(Screen.PremiumBoost.route) { backStackEntry ->
        premiumBoostContent(navController, this, backStackEntry)
    }
    composable(Screen.TransactionHistory.route) { backStackEntry ->
        transactionHistoryContent(navController, this, backStackEntry)
    }
    composable(Screen.LikesYou.route) { backStackEntry ->
        likesYouContent(navController, this, backStackEntry)
    }
    composable(Screen.Passport.route) { backStackEntry ->
        passportContent(navController, this, backStackEntry)
    }
    composable(Screen.Verification.route) { backStackEntry ->
        verificationContent(navController, this, backStackEntry)
    }
    composable(Screen.Lifestyle.route) { backStackEntry ->
        lifestyleContent(navController, this, backStackEntry)
    }
    composable(Screen.Prompts.route) { backStackEntry ->
        promptsContent(navController, this, backStackEntry)
    }
}

/**
 * Registration order is not step order. The continue handlers move Name → Birthday → Gender →
 * Orientation → Intention → Theme → Photo.
 */
private fun NavGraphBuilder.registerOnboardingGraph(navController: NavHostController) {
    composable(Screen.OnboardingName.route) { backStackEntry ->
        onboardingNameContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingGender.route) { backStackEntry ->
        onboardingGenderContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingOrientation.route) { backStackEntry ->
        onboardingOrientationContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingBirthday.route) { backStackEntry ->
        onboardingBirthdayContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingIntention.route) { backStackEntry ->
        onboardingIntentionContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingTheme.route) { backStackEntry ->
        onboardingThemeContent(navController, this, backStackEntry)
    }
    composable(Screen.OnboardingPhoto.route) { backStackEntry ->
        onboardingPhotoContent(navController, this, backStackEntry)
    }
}

@Composable
private fun onboardingNameContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Looking up the graph's own entry scopes the view model to the whole onboarding flow, so all
    // seven steps share one OnboardingViewModel and its answers survive moving between steps.
    // getBackStackEntry throws IllegalArgumentException if OnboardingFlow is not on the back
    // stack. Keying on backStackEntry repeats the lookup only when this destination's entry
    // changes.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    // collectAsState recomposes the screen on each new name value, which keeps the field in sync
    // with the shared view model.
    val nameValue = viewModel.name.collectAsState()
    NameScreen(
        name = nameValue.value,
        onNameChanged = remember(viewModel) { viewModel::updateName },
        onContinue = remember(navController) { { navigateToBirthday(navController) } },
        onBack = remember(navController) { { popOnboardingName(navController) } },
    )
}

/**
 * The step after Name is Birthday, not Gender.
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

private fun navigateToOrientation(navController: NavHostController) {
    navController.navigate(Screen.OnboardingOrientation.route)
}

private fun popOnboardingGender(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
private fun onboardingOrientationContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    val orientationValue = viewModel.orientation.collectAsState()
    OrientationSelectionScreen(
        orientation = orientationValue.value,
        onOrientationChanged = remember(viewModel) { { value -> viewModel.selectOrientation(value) } },
        onContinue = remember(navController) { { navigateToIntention(navController) } },
        onBack = remember(navController) { { popFromOrientation(navController) } },
    )
}

private fun navigateToIntention(navController: NavHostController) {
    navController.navigate(Screen.OnboardingIntention.route)
}

private fun popFromOrientation(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
private fun onboardingBirthdayContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    BirthdaySelectionScreen(
        birthday = viewModel.birthday.collectAsState().value,
        onBirthdaySelected = remember(viewModel) { viewModel::selectBirthday },
        onContinue = remember(navController) { { navigateToGenderAfterBirthday(navController) } },
        onBack = remember(navController) { { popFromBirthday(navController) } },
    )
}

/**
 * After Birthday the flow returns to Gender, even though Gender is registered earlier in the
 * graph.
 */
private fun navigateToGenderAfterBirthday(navController: NavHostController) {
    navController.navigate(Screen.OnboardingGender.route)
}

private fun popFromBirthday(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
private fun onboardingIntentionContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    val intentionValue = viewModel.intention.collectAsState()
    // Intention is a set of toggled choices rather than one value, so the screen receives the
    // whole collection and reports each toggle.
    IntentionSelectionScreen(
        intentions = intentionValue.value,
        onToggle = remember(viewModel) { { intention -> viewModel.toggleIntention(intention) } },
        onContinue = remember(navController) { { navigateToTheme(navController) } },
        onBack = remember(navController) { { popFromIntention(navController) } },
    )
}

private fun navigateToTheme(navController: NavHostController) {
    navController.navigate(Screen.OnboardingTheme.route)
}

private fun popFromIntention(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
private fun onboardingThemeContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    val selectedTheme by viewModel.selectedTheme.collectAsState()
    // The list of themes comes from ThemeState, while the current selection lives in the shared
    // view model.
    ThemeSelectionScreen(
        themes = ThemeState.themes,
        selectedTheme = selectedTheme,
        onThemeSelected = remember(viewModel) { viewModel::selectTheme },
        onContinue = remember(navController) { { navigateToPhoto(navController) } },
        onBack = remember(navController) { { popFromTheme(navController) } },
    )
}

private fun navigateToPhoto(navController: NavHostController) {
    navController.navigate(Screen.OnboardingPhoto.route)
}

private fun popFromTheme(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
private fun onboardingPhotoContent(
    navController: NavHostController,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(Screen.OnboardingFlow.route)
    }
    val viewModel: OnboardingViewModel = hiltViewModel(parentEntry)
    OnboardingPhotoScreen(
        hasPhoto = viewModel.hasPhoto.collectAsState().value,
        onPhotoSelected = remember(viewModel) { viewModel::setHasPhoto },
        onContinue = remember(viewModel, navController) {
            { handlePhotoContinue(viewModel, navController) }
        },
        onBack = remember(navController) { { navController.popBackStack() } },
    )
}

/**
 * The app navigates only in onSuccess. On error the user stays on the photo step, and the message
 * is passed to handleOnboardingError with the same view model.
 */
private fun handlePhotoContinue(viewModel: OnboardingViewModel, navController: NavHostController) {
    viewModel.completeOnboarding(
        onSuccess = { navigateToMainFromOnboarding(navController) },
        onError = { message -> handleOnboardingError(viewModel, message) },
    )
}

private fun navigateToMainFromOnboarding(navController: NavHostController) {
    // Popping up to OnboardingFlow with inclusive = true removes every onboarding step and the
    // graph entry itself. This clears the shared OnboardingViewModel, and back from Main cannot
    // return to the steps.
    navController.navigate(Screen.Main.route) {
        popUpTo(Screen.OnboardingFlow.route) { inclusive = true }
    }
}
