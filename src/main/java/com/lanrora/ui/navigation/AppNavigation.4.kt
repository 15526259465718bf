package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import com.lanrora.ui.screen.chat.ChatScreen
import com.lanrora.ui.screen.chat.ExploreGroupChatScreen
import com.lanrora.ui.screen.onboarding.PhotoSetupScreen
import com.lanrora.ui.screen.profile.ProfileScreen
import com.lanrora.util.AppTheme
import com.lanrora.viewmodel.LocationHolder
import com.lanrora.viewmodel.OnboardingViewModel

/**
 * Navigation happens only when the view model invokes the callback, not when this returns.
 */
private fun completeOnboardingFlow(model: OnboardingViewModel, controller: NavHostController) =
    model.completeOnboarding { navigateToOnboardingPhoto(controller) }

private fun navigateToOnboardingPhoto(controller: NavHostController) =
    controller.navigate(Screen.OnboardingPhoto.route)

private fun popBackStackFromOnboarding(controller: NavHostController) = controller.popBackStack()

/**
 * Compose this only while OnboardingFlow is on the back stack, because getBackStackEntry throws if
 * that route is missing.
 */
@Composable
private fun onboardingFlowDestination(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // The view model is scoped to the onboarding graph entry so it is shared across its screens
    val navGraphEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    // Completing setup pops the whole onboarding graph, so Back from PermissionSetup cannot return
    // here. Skipping only pops this screen.
    PhotoSetupScreen(
        onSetupComplete = { controller.navigate(Screen.PermissionSetup.route) { popUpTo(Screen.OnboardingFlow.route) { inclusive = true } } },
        onSkip = { controller.popBackStack() },
        viewModel = hiltViewModel<OnboardingViewModel>(navGraphEntry)
    )
}

/**
 * Inclusive pop removes the OnboardingFlow entry itself, so the shared view model scoped to it is
 * cleared too.
 */
private fun navigateToPermissionSetup(controller: NavHostController) =
    controller.navigate(Screen.PermissionSetup.route) { popUpTo(Screen.OnboardingFlow.route) { inclusive = true } }

private fun popUpToOnboardingFlow(builder: NavOptionsBuilder) =
    builder.popUpTo(Screen.OnboardingFlow.route) { inclusive = true }

/**
 * With inclusive set, the popUpTo target is removed as well, not just the entries above it.
 */
private fun setOnboardingPopUpInclusive(builder: PopUpToBuilder) {
    builder.inclusive = true
}

private fun popBackStackFromPhotoSetup(controller: NavHostController) = controller.popBackStack()

@Composable
private fun mainDestinationEntry(
    locationHolder: LocationHolder, controller: NavHostController,
    stringState: MutableState<String>, scope: AnimatedContentScope, entry: NavBackStackEntry
) = MainDestination(locationHolder, controller, stringState)

/**
 * This is the same destination as main, apart from passing 3 to MainDestination.
 */
@Composable
private fun mainWaitingDestination(
    locationHolder: LocationHolder, controller: NavHostController,
    stringState: MutableState<String>, scope: AnimatedContentScope, entry: NavBackStackEntry
) = MainDestination(locationHolder, controller, stringState, 3)

/**
 * This must stay LongType, since profileDestination reads the argument with getLong.
 */
private fun setLongArgumentType(builder: NavArgumentBuilder) {
    builder.type = NavType.LongType
}

@Composable
private fun profileDestination(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // A missing argument falls back to 0L rather than failing, so ProfileScreen must treat 0 as an
    // absent id.
    val userId = entry.arguments?.getLong("userId") ?: 0L
    ProfileScreen(
        userId = userId,
        onBack = { controller.popBackStack() },
        onNavigateToChat = { matchId -> controller.navigate(Screen.Chat.createRoute(matchId)) },
        onGoToProfileSetup = { controller.navigate(Screen.MainWaiting.route) { popUpTo(Screen.Main.route) { inclusive = true }; launchSingleTop = true } },
        onGoToPremium = { controller.navigate(Screen.Premium.route) },
        onEditProfile = { controller.navigate(Screen.EditProfile.route) },
        onNavigateToPhotoGallery = { controller.navigate(Screen.PhotoGallery.route) }
    )
}

private fun popBackStackFromProfile(controller: NavHostController) = controller.popBackStack()

private fun navigateToChatFromProfile(controller: NavHostController, matchId: String) =
    controller.navigate(Screen.Chat.createRoute(matchId))

/**
 * Same options as onGoToProfileSetup in profileDestination: Main is dropped and MainWaiting is
 * never duplicated on top.
 */
private fun navigateToMainWaiting(controller: NavHostController) =
    controller.navigate(Screen.MainWaiting.route) { popUpTo(Screen.Main.route) { inclusive = true }; launchSingleTop = true }

private fun popUpToMainSingleTop(builder: NavOptionsBuilder) {
    builder.popUpTo(Screen.Main.route) { inclusive = true }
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

/**
 * This must stay StringType to match the getString read of the argument.
 */
private fun setProfileStringArgumentType(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
}

@Composable
private fun chatDestination(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // A missing matchId becomes an empty string, which ChatScreen receives unchanged.
    val matchId = entry.arguments?.getString("matchId") ?: ""
    ChatScreen(
        matchId = matchId,
        onBack = { controller.popBackStack() },
        onNavigateToChat = { targetMatchId ->
            controller.navigate(Screen.Chat.createRoute(targetMatchId)) {
                // Inclusive popUpTo removes the current chat first, so hopping between chats
                // replaces it instead of stacking chats. Back then returns to the screen that
                // opened the first chat.
                popUpTo(Screen.Chat.route) { inclusive = true }
            }
        },
        onNavigateToProfile = { userId -> controller.navigate(Screen.Profile.createRoute(userId)) },
        onGoToPremium = { controller.navigate(Screen.Premium.route) }
    )
}

private fun popBackStackFromChat(controller: NavHostController) = controller.popBackStack()

private fun navigateToChatFromChat(controller: NavHostController, targetMatchId: String) =
    controller.navigate(Screen.Chat.createRoute(targetMatchId)) {
        popUpTo(Screen.Chat.route) { inclusive = true }
    }

private fun popUpToChat(builder: NavOptionsBuilder) = builder.popUpTo(Screen.Chat.route) { inclusive = true }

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
    // A missing groupId becomes an empty string, which ExploreGroupChatScreen receives unchanged.
    val groupId = entry.arguments?.getString("groupId") ?: ""
    ExploreGroupChatScreen(
        groupId = groupId,
        onBack = { controller.popBackStack() },
        onNavigateToProfile = { userId -> controller.navigate(Screen.Profile.createRoute(userId)) },
        onNavigateToGroupProfile = { navGroupId -> controller.navigate(Screen.ExploreGroupProfile.createRoute(navGroupId)) },
        onGoToPremium = { controller.navigate(Screen.Premium.route) }
    )
}

private fun popBackStackFromGroupChat(controller: NavHostController) = controller.popBackStack()

private fun navigateToProfileFromGroupChat(controller: NavHostController, userId: Long) =
    controller.navigate(Screen.Profile.createRoute(userId))

private fun navigateToExploreGroupProfile(controller: NavHostController, groupId: String) =
    controller.navigate(Screen.ExploreGroupProfile.createRoute(groupId))

private fun navigateToPremiumFromGroupChat(controller: NavHostController) =
    controller.navigate(Screen.Premium.route)

private fun setGroupStringArgumentType(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
}

private fun onThemeModeSelected(
    importedModeLocked: State<Boolean>,
    themeMode: MutableState<AppTheme.Mode>,
    mode: AppTheme.Mode
) {
    // While the imported mode is locked, selections are silently ignored and themeMode keeps its
    // value.
    if (!isThemeLocked(importedModeLocked)) {
        setThemeMode(themeMode, mode)
    }
}
