package com.lanrora.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.lanrora.data.model.canUsePassport
import com.lanrora.data.model.isPremiumActive
import com.lanrora.ui.screen.main.EventDetailRoute
import com.lanrora.ui.screen.main.LikesYouScreen
import com.lanrora.ui.screen.payment.PremiumScreen
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreen
import com.lanrora.ui.screen.settings.PassportScreen
import com.lanrora.ui.screen.transactions.TransactionHistoryScreen
import com.lanrora.viewmodel.LocationHolder
import com.lanrora.viewmodel.PremiumViewModel
import com.lanrora.viewmodel.ProfileViewModel
import com.lanrora.viewmodel.SettingsViewModel

@Composable
fun AppNavigation() {
    // A missing eventId becomes "" rather than null, so EventDetailRoute always receives a string.
    composable(
        route = Screen.EventDetail.route,
        arguments = listOf(navArgument("eventId") { type = NavType.StringType })
    ) { backStackEntry ->
        val eventId = backStackEntry.arguments?.getString("eventId") ?: ""
        EventDetailRoute(
            eventId = eventId,
            onBack = { navController.popBackStack() },
            onProfileClick = { profileId -> navController.navigate(Screen.Profile.createRoute(profileId)) }
        )
    }

    composable(
        route = Screen.CoupleMediaAlbum.route,
        arguments = listOf(
            navArgument("coupleProfileId") { type = NavType.LongType },
            navArgument("name") { type = NavType.StringType; defaultValue = "" }
        )
    ) { backStackEntry ->
        val coupleProfileId = backStackEntry.arguments?.getLong("coupleProfileId") ?: 0L
        // name has a default of "", so the route resolves without it. A missing coupleProfileId
        // becomes 0L.
        val coupleName = backStackEntry.arguments?.getString("name") ?: ""
        CoupleMediaAlbumScreen(
            coupleProfileId = coupleProfileId,
            coupleName = coupleName,
            onBack = { navController.popBackStack() }
        )
    }

    composable(
        route = Screen.Premium.route
    ) {
        // Back and close both just pop this entry.
        PremiumScreen(
            onBack = { navController.popBackStack() },
            onClose = { navController.popBackStack() }
        )
    }

    composable(
        route = Screen.PremiumUpgrade.route
    ) {
        // This route differs from Premium only in initialTab = 1.
        PremiumScreen(
            initialTab = 1,
            onBack = { navController.popBackStack() },
            onClose = { navController.popBackStack() }
        )
    }

    composable(
        route = Screen.TransactionHistory.route
    ) {
        TransactionHistoryScreen(
            onBack = { navController.popBackStack() }
        )
    }

    composable(
        route = Screen.LikesYou.route
    ) {
        val profileViewModel: ProfileViewModel = hiltViewModel()
        val profile by profileViewModel.profile.collectAsState()
        // The profile reloads every time this destination is entered. Until it arrives, isPremium
        // reflects the flow's current value.
        LaunchedEffect(Unit) { profileViewModel.loadProfile() }
        LikesYouScreen(
            onBack = { navController.popBackStack() },
            isPremium = profile.isPremiumActive
        )
    }

    composable(
        route = Screen.Passport.route
    ) {
        // Each hiltViewModel() here is scoped to this back-stack entry, so these instances are
        // separate from those used by other routes.
        val profileViewModel: ProfileViewModel = hiltViewModel()
        val premiumViewModel: PremiumViewModel = hiltViewModel()
        val settingsViewModel: SettingsViewModel = hiltViewModel()
        val locationHolder: LocationHolder = hiltViewModel()

        val profile by profileViewModel.profile.collectAsState()
        val plans by premiumViewModel.plans.collectAsState()
        val passportPlaces by settingsViewModel.passportPlaces.collectAsState()
        val isSearchingPassportPlaces by settingsViewModel.isSearchingPassportPlaces.collectAsState()
        val passportSearchError by settingsViewModel.passportPlacesError.collectAsState()
        val isSavingPassport by settingsViewModel.isSavingPassport.collectAsState()
        val savePassportError by settingsViewModel.passportSaveError.collectAsState()

        // The two loads are separate effects keyed on Unit. Each runs once when this destination
        // enters composition, not on recomposition.
        LaunchedEffect(Unit) {
            profileViewModel.loadProfile()
        }
        LaunchedEffect(Unit) {
            premiumViewModel.loadPlans()
        }

        // The back-stack pop comes right after disablePassport is called, not in onDone, so this
        // screen closes before that call reports completion.
        PassportScreen(
            onBack = { navController.popBackStack() },
            isPremium = profile.canUsePassport(plans),
            locationManager = locationHolder.locationManager,
            passportPlaces = passportPlaces,
            isSearchingPassportPlaces = isSearchingPassportPlaces,
            passportSearchError = passportSearchError,
            isSavingPassport = isSavingPassport,
            savePassportError = savePassportError,
            onSearchPlaces = settingsViewModel::searchPassportPlaces,
            onSavePassport = settingsViewModel::savePassport,
            onClose = { navController.popBackStack() },
            onDisableAndClose = { place, enabled, onDone ->
                settingsViewModel.disablePassport(place, enabled, onDone)
                navController.popBackStack()
            }
        )
    }

}
