package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import com.lanrora.data.model.LifestyleRequest
import com.lanrora.data.model.LivenessCompletionResponse
import com.lanrora.data.model.LivenessSessionResponse
import com.lanrora.data.model.PassportPlace
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.UserPrompt
import com.lanrora.ui.screen.auth.SplashScreen
import com.lanrora.ui.screen.settings.LifestyleScreen
import com.lanrora.ui.screen.settings.PromptsScreen
import com.lanrora.ui.screen.settings.VerificationScreen
import com.lanrora.viewmodel.LocationHolder
import com.lanrora.viewmodel.ProfileViewModel
import com.lanrora.viewmodel.SettingsViewModel

/**
 * Calling .value during composition registers a read, so the calling composable recomposes when
 * the state changes.
 */
private fun readUserProfile(state: State<UserProfile?>): UserProfile? =
    state.value

private fun readPlans(state: State<List<PlanInfo>>): List<PlanInfo> =
    state.value

private fun readPassportPlaces(state: State<List<PassportPlace>>): List<PassportPlace> =
    state.value

private fun readBoolean(state: State<Boolean>): Boolean =
    state.value

private fun readString(state: State<String>): String =
    state.value

private fun readLivenessSession(state: State<LivenessSessionResponse?>): LivenessSessionResponse? =
    state.value

private fun readLivenessCompletion(state: State<LivenessCompletionResponse?>): LivenessCompletionResponse? =
    state.value

private fun readPrompts(state: State<List<UserPrompt>>): List<UserPrompt> =
    state.value

private fun goBack(controller: NavHostController) {
    // The Boolean result of popBackStack is ignored, so an empty back stack is a silent no-op.
    controller.popBackStack()
}

private fun navigateToPremium(controller: NavHostController) {
    controller.navigate(Screen.Premium.route)
}

/**
 * Leaving the screen depends on updatePassportLocation invoking this callback.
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
    // Verification state comes from two view models: the status from ProfileViewModel and the
    // session, loading and message from SettingsViewModel.
    val model = hiltViewModel<ProfileViewModel>()
    val settingsViewModel = hiltViewModel<SettingsViewModel>()
    val profile = model.profile.collectAsState()
    val status = settingsViewModel.isLoading.collectAsState()
    val errorMessage = settingsViewModel.message.collectAsState()
    val session = settingsViewModel.livenessSession.collectAsState()
    val completion = settingsViewModel.livenessResult.collectAsState()
    // LaunchedEffect(Unit) runs once when this route enters composition, not on each
    // recomposition, so the profile is fetched once per visit.
    LaunchedEffect(Unit) { model.loadProfile(0L) }
    val onBack: () -> Unit = { goBack(controller) }
    val context = readUserProfile(profile)
    // Users without a loaded profile or status are shown as unverified
    val verificationStatus = context?.verificationStatus ?: "none"
    val loading = readBoolean(status)
    val message = readString(errorMessage)
    val livenessSession = readLivenessSession(session)
    val livenessResult = readLivenessCompletion(completion)
    val onStartVerification = settingsViewModel::startVerification
    val onReset = settingsViewModel::resetVerification
    // The profile is reloaded only in the callback passed to completeLivenessVerification, so
    // verificationStatus refreshes after the model finishes, not when the button is tapped.
    val onComplete: () -> Unit = { finishLiveness(settingsViewModel, model) }
    val onLivenessError = settingsViewModel::handleLivenessError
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
    val model = hiltViewModel<SettingsViewModel>()
    val onBack: () -> Unit = { goBack(controller) }
    val action: (LifestyleRequest) -> Unit = { request -> saveLifestyle(model, controller, request) }
    LifestyleScreen(
        onBack = onBack,
        onSave = action,
    )
}

private fun saveLifestyle(settingsViewModel: SettingsViewModel, controller: NavHostController, request: LifestyleRequest) {
    // The screen stays open until updateLifestyle invokes the callback. Only then is it popped.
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
    // Prompts are fetched once on entry. Later adds and deletes rely on the model updating the
    // prompts flow.
    LaunchedEffect(Unit) { model.loadPrompts() }
    val settingsViewModel = readPrompts(prompts)
    val onBack: () -> Unit = { goBack(controller) }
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

@Composable
internal fun buildHomeScreen(
    controller: NavHostController,
    holder: LocationHolder,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // SplashScreen takes these lambdas by position, so reordering them rewires the callbacks. Only
    // the first two clear Splash from the back stack.
    SplashScreen(
        { navigateToLogin(controller) },
        { navigateAfterPermissionCheck(holder, controller) },
        { controller.navigate(Screen.Onboarding.route) },
        { controller.navigate(Screen.PermissionSetup.route) },
    )
}

private fun navigateToLogin(controller: NavHostController) {
    // Login replaces Splash, but without launchSingleTop a repeated call can push a second Login
    // entry.
    controller.navigate(Screen.Login.route) { popUpToSplash(this) }
}

private fun popUpToSplash(builder: NavOptionsBuilder) {
    builder.popUpTo(Screen.Splash.route) { popUpToAuth(this) }
}

private fun popUpToAuth(builder: PopUpToBuilder) {
    // inclusive also removes the Splash entry itself, not just the entries above it.
    builder.inclusive = true
}

// Skips the permission setup when location access was already granted
private fun navigateAfterPermissionCheck(holder: LocationHolder, controller: NavHostController) {
    // Popping Splash inclusively means Back from Main or PermissionSetup leaves the app instead of
    // replaying the splash. launchSingleTop stops a repeat call from stacking a second copy of the
    // target.
    controller.navigate(if (holder.locationManager.hasLocationPermission()) Screen.Main.route else Screen.PermissionSetup.route) {
        popUpToSplashSingleTop(this)
    }
}

private fun popUpToSplashSingleTop(builder: NavOptionsBuilder) {
    builder.popUpTo(Screen.Splash.route) { inclusive = true }
    builder.launchSingleTop = true
}
