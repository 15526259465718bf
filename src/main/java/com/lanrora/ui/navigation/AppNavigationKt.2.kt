/*
 * Defines the app's whole navigation graph as one composable, mapping each route string to its
 * screen and turning every screen callback into a NavController operation. A LanguageViewModel and
 * a LocationHolder are created above the NavHost, so every destination shares one instance of
 * each; the current language's strings and the app context are provided as composition locals that
 * screens read through LocalStrings and LocalAppContext. Most tab-style moves go through
 * launchSingleTopOptions, while detail screens are pushed with plain navigate and closed with
 * popBackStack. Routes that carry data declare typed arguments and read them back from the
 * back-stack entry's arguments bundle, decoding names that were URL-encoded by the caller.
 */
package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.lanrora.viewmodel.LocationHolder

/**
 * Length in milliseconds of the slide and scale animations. The fades below use a shorter 240 ms
 * tween, so a covered screen is fully transparent at 240 ms while its scale keeps moving until 380
 * ms.
 */
private val transitionDuration = 380

@Composable
fun AppNavigation(
    navController: NavHostController = rememberNavController(),
    startDestination: String,
    onExit: () -> Unit = {},
) {
    // Remembered once for the lifetime of this composable, so the search radius written from the
    // settings destination survives recomposition and navigation between screens.
    val locationHolder = remember { LocationHolder() }

    // Obtained outside the NavHost, so it is scoped to the surrounding ViewModelStoreOwner rather
    // than to a back-stack entry; the profile setup, settings and onboarding destinations all read
    // or set this same instance.
    val languageViewModel: com.lanrora.viewmodel.LanguageViewModel = viewModel()
    // Collecting as state makes a language change recompose this function, which then provides a
    // fresh strings object to every screen below.
    val currentLanguage by languageViewModel.language.collectAsState()

    val appContext = androidx.compose.ui.platform.LocalContext.current
    // Wrapping the NavHost means every destination, including those built later by navigation, can
    // read LocalStrings.current and LocalAppContext.current without receiving them as parameters.
    androidx.compose.runtime.CompositionLocalProvider(
        com.lanrora.ui.util.LocalStrings provides currentLanguage.strings(),
        com.lanrora.ui.util.LocalAppContext provides appContext,
    ) {

    // Forward navigation slides the new screen in through slideInEnter and shrinks the old one to
    // 96%; going back reverses this, scaling the revealed screen up from 96% while the departing
    // screen slides toward the End edge and fades.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.fillMaxSize(),
        enterTransition = {
            slideInEnter(transitionDuration, this)
        },
        // The screen being covered shrinks slightly while fading out.
        exitTransition = {
            scaleOut(
                animationSpec = tween(transitionDuration, easing = FastOutSlowInEasing),
                targetScale = 0.96f,
            ) + fadeOut(animationSpec = tween(240))
        },
        popEnterTransition = {
            scaleIn(
                animationSpec = tween(transitionDuration, easing = FastOutSlowInEasing),
                initialScale = 0.96f,
            ) + fadeIn(animationSpec = tween(240))
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(transitionDuration, easing = FastOutSlowInEasing),
            ) + fadeOut(animationSpec = tween(240))
        },
    ) {

        // Every exit from login goes through launchSingleTopOptions, so the login entry itself is
        // not explicitly removed here.
        composable(route = "login") {
            LoginScreen(
                onNavigateToHome = { launchSingleTopOptions(navController, "home") },
                onNavigateToRegister = { launchSingleTopOptions(navController, "register") },
                onNavigateToForgotPassword = { launchSingleTopOptions(navController, "password_reset") },
                onNavigateToVerification = { launchSingleTopOptions(navController, "verification") },
            )
        }

        // In this graph register is opened only from the login screen, so going back to login pops
        // the stack instead of pushing a second login entry.
        composable(route = "register") {
            RegisterScreen(
                onNavigateToCompleteProfile = {
                    launchSingleTopOptions(navController, "complete_profile")
                },
                onNavigateToLogin = {
                    navController.popBackStack()
                },
            )
        }

        composable(route = "password_reset") {
            PasswordResetScreen(
                onBack = { navController.popBackStack() },
            )
        }

        // Verification is reached from login or from complete_profile, and on success it hands off
        // to home.
        composable(route = "verification") {
            VerificationScreen(
                onNavigateToHome = {
                    navController.navigate("home") {
                        // Removes the verification entry, and anything above it, before home is
                        // added, so pressing Back on home does not return to the code screen.
                        popUpTo("verification") { inclusive = true }
                    }
                },
                onBack = { navController.popBackStack() },
            )
        }

        // Completing the profile leads to verification instead of home.
        composable(route = "complete_profile") {
            CompleteProfileScreen(
                onNavigateToVerification = {
                    navController.navigate("verification") {
                        // Inclusive popUpTo drops complete_profile, so Back from verification
                        // skips the finished profile form.
                        popUpTo("complete_profile") { inclusive = true }
                    }
                },
                onBack = { navController.popBackStack() },
            )
        }

        // onNavigateToHome is an empty lambda because home is already showing; the same pattern
        // recurs for each tab's own callback below.
        composable(route = "home") {
            HomeScreen(
                onLike = { },
                onSuperLike = { },
                onNavigateToDiscover = {
                    launchSingleTopOptions(navController, "discover")
                },
                onNavigateToChat = {
                    launchSingleTopOptions(navController, "chat")
                },
                onNavigateToMatches = {
                    launchSingleTopOptions(navController, "matches")
                },
                onNavigateToHome = { },
                onNavigateToProfile = {
                    launchSingleTopOptions(navController, "my_profile")
                },
                onNavigateToSearch = { launchSingleTopOptions(navController, AppDestinations.SEARCH) },
                onNavigateToProfileById = { userId -> navController.navigate(AppDestinations.profileById(userId)) },
            )
        }

        // Profile-by-id and filters use plain navigate, so each opened profile stacks a new entry,
        // unlike the single-top tab switches.
        composable(route = "discover") {
            DiscoverScreen(
                onNavigateToHome = {
                    launchSingleTopOptions(navController, "home")
                },
                onNavigateToChat = {
                    launchSingleTopOptions(navController, "chat")
                },
                onNavigateToMatches = {
                    launchSingleTopOptions(navController, "matches")
                },
                onNavigateToDiscover = { },
                onNavigateToProfile = {
                    launchSingleTopOptions(navController, "my_profile")
                },
                onNavigateToProfileById = { userId -> navController.navigate(AppDestinations.profileById(userId)) },
                onNavigateToFilters = { navController.navigate(AppDestinations.FILTERS) },
            )
        }

        composable(route = AppDestinations.FILTERS) {
            FiltersScreen(
                onBack = { navController.popBackStack() },
            )
        }

        // Saving and cancelling both just pop, returning to whichever screen opened the editor.
        composable(route = "edit_profile") {
            EditProfileScreen(
                onBack = { navController.popBackStack() },
                onSaved = { navController.popBackStack() },
            )
        }

        // Collects the language again inside the destination so the wizard recomposes with the
        // chosen language and can change it through the shared view model.
        composable(route = AppDestinations.PROFILE_SETUP) {
            val lang by languageViewModel.language.collectAsState()
            ProfileSetupWizardScreen(
                onBack = { navController.popBackStack() },
                onComplete = {
                    navController.navigate(AppDestinations.HOME) {
                        // Finishing setup clears everything from the login entry upward,
                        // inclusive, before home is shown, so Back from home cannot reach the auth
                        // or setup screens.
                        popUpTo(AppDestinations.LOGIN) { inclusive = true }
                    }
                },
                language = lang,
                onLanguageChange = { languageViewModel.setLanguage(it) },
            )
        }

        // The conversation callback URL-encodes the match name before putting it in the route, so
        // a space or slash in the name cannot split the path segment.
        composable(route = "chat") {
            ChatListScreen(
                onNavigateToHome = {
                    launchSingleTopOptions(navController, "home")
                },
                onNavigateToDiscover = {
                    launchSingleTopOptions(navController, "discover")
                },
                onNavigateToMatches = {
                    launchSingleTopOptions(navController, "matches")
                },
                onNavigateToChat = { },
                onNavigateToProfile = { launchSingleTopOptions(navController, "my_profile") },
                onNavigateToConversation = { matchId, matchName ->
                    val encodedName = android.net.Uri.encode(matchName)
                    navController.navigate(AppDestinations.chatWithName(matchId, encodedName))
                },
            )
        }

        // The likes list is pushed with plain navigate, so Back from it returns here.
        composable(route = "matches") {
            MatchesScreen(
                onNavigateToHome = {
                    launchSingleTopOptions(navController, "home")
                },
                onNavigateToDiscover = {
                    launchSingleTopOptions(navController, "discover")
                },
                onNavigateToChat = { launchSingleTopOptions(navController, "chat") },
                onNavigateToMatches = { },
                onNavigateToProfile = { launchSingleTopOptions(navController, "my_profile") },
                onNavigateToProfileById = { userId -> navController.navigate(AppDestinations.profileById(userId)) },
                onNavigateToLikes = { navController.navigate(AppDestinations.LIKES) },
            )
        }

        // Boost and photo verification are pushed with plain navigate; edit profile and settings
        // go through launchSingleTopOptions.
        composable(route = "my_profile") {
            MyProfileScreen(
                onNavigateToHome = {
                    launchSingleTopOptions(navController, "home")
                },
                onNavigateToDiscover = {
                    launchSingleTopOptions(navController, "discover")
                },
                onNavigateToChat = {
                    launchSingleTopOptions(navController, "chat")
                },
                onNavigateToMatches = {
                    launchSingleTopOptions(navController, "matches")
                },
                onNavigateToProfile = { },
                onNavigateToEditProfile = { launchSingleTopOptions(navController, "edit_profile") },
                onNavigateToSettings = { launchSingleTopOptions(navController, AppDestinations.SETTINGS) },
                onNavigateToBoost = { navController.navigate(AppDestinations.BOOST) },
                onNavigateToVerifyPhoto = { navController.navigate(AppDestinations.VERIFY_PHOTO) },
                onNavigateToProfileById = { userId ->
                    navController.navigate(AppDestinations.profileById(userId))
                },
            )
        }

        composable(route = "search") {
            SearchScreen(
                onBack = { navController.popBackStack() },
                onProfileClick = { userId ->
                    navController.navigate(AppDestinations.profileById(userId))
                },
            )
        }

        // Notifications lead either to a user's public profile or to a match detail screen, both
        // built from ids passed back by the screen.
        composable(route = AppDestinations.NOTIFICATIONS) {
            NotificationsScreen(
                onBack = { navController.popBackStack() },
                onUserClick = { userId ->
                    navController.navigate(AppDestinations.profileById(userId))
                },
                onMatchClick = { matchId ->
                    navController.navigate(AppDestinations.matchDetail(matchId))
                },
            )
        }

        // Liking someone back opens the "match/{id}" path built from the user id; the photo and
        // name passed with the callback are not used in the route.
        composable(route = AppDestinations.LIKES) {
            LikesScreen(
                onBack = { navController.popBackStack() },
                onLikeBack = { userId, photoUrl, displayName ->
                    navController.navigate("match/$userId")
                },
                onPassed = { userId, photoUrl, displayName -> },
            )
        }

        composable(route = AppDestinations.VERIFY_PHOTO) {
            VerifyPhotoScreen(
                onBack = { navController.popBackStack() },
                onSubmitted = { navController.popBackStack() },
            )
        }

        // The match id is declared as a Long argument; Bundle.getLong returns 0 for a missing key,
        // and the elvis also gives 0 when the bundle is null, so the screen receives 0 in both
        // cases.
        composable(
            route = MATCH_DETAIL_ROUTE,
            arguments = listOf(
                navArgument("matchId") { type = NavType.LongType },
            ),
        ) { backStackEntry ->
            val matchId = backStackEntry.arguments?.getLong("matchId") ?: 0L
            // The chat is opened with the literal name "Match", which contains nothing that needs
            // encoding.
            MatchDetailScreen(
                matchId = matchId,
                onBack = { navController.popBackStack() },
                onNavigateToChat = { id ->
                    navController.navigate(AppDestinations.chatWithName(id, "Match"))
                },
            )
        }

        // Same Long-argument pattern as match detail: a null bundle or a missing userId yields 0.
        composable(
            route = PUBLIC_PROFILE_ROUTE,
            arguments = listOf(
                navArgument("userId") { type = NavType.LongType },
            ),
        ) { backStackEntry ->
            val userId = backStackEntry.arguments?.getLong("userId") ?: 0L
            // Messaging encodes the name with Uri.encode before building the chat route, matching
            // the chat list's callback.
            PublicProfileScreen(
                userId = userId,
                onBack = { navController.popBackStack() },
                onMatch = { id, name, photo ->
                    navController.navigate(AppDestinations.matchDetail(id))
                },
                onMessage = { id, name, photo ->
                    navController.navigate(AppDestinations.chatWithName(id, android.net.Uri.encode(name)))
                },
            )
        }

        composable(
            route = CHAT_CONVERSATION_ROUTE,
            arguments = listOf(
                navArgument("matchId") { type = NavType.LongType },
                navArgument("userName") { type = NavType.StringType; defaultValue = "Chat" },
            ),
        ) { backStackEntry ->
            val matchId = backStackEntry.arguments?.getLong("matchId") ?: 0L
            // The chat list encodes the name with Uri.encode before navigating, and navigation
            // decodes the path argument once: "Ana Maria" travels as "Ana%20Maria" and arrives as
            // "Ana Maria"; "100%" and "A+B" arrive unchanged. A plain word like "Match" passes
            // through unchanged.
            val userName = backStackEntry.arguments?.getString("userName") ?: "Chat"
            // This route carries no photo, so ChatScreen always gets a null photo URL here;
            // currentLanguage receives the strings object provided above, not the language value.
            ChatScreen(
                matchId = matchId,
                userName = userName,
                userPhotoUrl = null,
                onBack = { navController.popBackStack() },
                onSafetyReport = { reportedUserId, reportedUserName ->
                    navController.navigate(AppDestinations.safetyReport(reportedUserId, reportedUserName))
                },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        // The match screen's route is built from the MATCHES constant plus a Long matchId
        // placeholder; that id is what MatchScreen receives as userId.
        composable(
            route = "${AppDestinations.MATCHES}/{matchId}",
            arguments = listOf(navArgument("matchId") { type = NavType.LongType }),
        ) { backStackEntry ->
            val matchId = backStackEntry.arguments?.getLong("matchId") ?: 0L
            // The chat route uses matchId from this entry's arguments together with the name and
            // photo URL that the screen passes back.
            MatchScreen(
                userId = matchId,
                onBack = { navController.popBackStack() },
                onNavigateToChat = { matchName, photoUrl ->
                    navController.navigate(AppDestinations.chat(matchId, matchName, photoUrl))
                },
            )
        }

        // A second chat route that also carries a photo URL; the name and photo are URL-decoded
        // again after navigation has read them.
        composable(
            route = AppDestinations.CHAT,
            arguments = listOf(
                navArgument("matchId") { type = NavType.LongType },
                navArgument("userName") { type = NavType.StringType; defaultValue = "Chat" },
                navArgument("userPhotoUrl") {
                    // The default is the four-letter string "null" rather than a real null, so a
                    // route built without a photo still resolves and is mapped below.
                    type = NavType.StringType; defaultValue = "null"; nullable = true
                },
            ),
        ) { backStackEntry ->
            val matchId = backStackEntry.arguments?.getLong("matchId") ?: 0L
            // The name is URL-decoded here. "Chat" is used only when the argument is missing and
            // arguments are null, because the declared default already supplies "Chat" otherwise.
            val userName = backStackEntry.arguments?.getString("userName")
                ?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "Chat"
            // The "null" marker becomes a Kotlin null, so ChatScreen sees no photo; any other
            // value is URL-decoded as UTF-8.
            val userPhotoUrl = backStackEntry.arguments?.getString("userPhotoUrl")
                ?.let { if (it == "null") null else java.net.URLDecoder.decode(it, "UTF-8") }
            ChatScreen(
                matchId = matchId,
                userName = userName,
                userPhotoUrl = userPhotoUrl,
                onBack = { navController.popBackStack() },
                onVideoCall = { },
                onVoiceCall = { },
                onSafetyReport = { reportedUserId, reportedUserName ->
                    navController.navigate(AppDestinations.safetyReport(reportedUserId, reportedUserName))
                },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        // Logout and account deletion both open login with popUpTo(0); the radius callback writes
        // straight into the shared LocationHolder.
        composable(route = "settings") {
            SettingsScreen(
                onBack = { navController.popBackStack() },
                onNavigateToAccountSettings = { launchSingleTopOptions(navController, "account_settings") },
                onNavigateToPrivacy = { launchSingleTopOptions(navController, "privacy") },
                onNavigateToPreferences = { launchSingleTopOptions(navController, "preferences") },
                onNavigateToNotifications = { launchSingleTopOptions(navController, "notification_settings") },
                onNavigateToBlockedUsers = { launchSingleTopOptions(navController, AppDestinations.BLOCKED_USERS) },
                onNavigateToAbout = { launchSingleTopOptions(navController, "about") },
                    onLanguageChange = { lang -> languageViewModel.setLanguage(lang) },
                onSearchRadiusChanged = { radius -> locationHolder.searchRadius = radius },
                onNavigateToTerms = { launchSingleTopOptions(navController, AppDestinations.TERMS) },
                onNavigateToCompleteProfile = { navController.navigate(AppDestinations.MY_PROFILE) },
                onLogout = {
                    navController.navigate("login") { popUpTo(0) }
                },
                onAccountDeleted = {
                    navController.navigate("login") { popUpTo(0) }
                },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        // Builds its settings view model through a factory that needs the context, so the view
        // model is created inside this destination.
        composable(route = AppDestinations.LOCATION_SETTINGS) {
            val context = com.lanrora.ui.util.LocalAppContext.current
            // Called inside a NavHost destination, viewModel() is scoped to this back-stack entry,
            // so a new SettingsViewModel is made each time the route is newly pushed.
            val settingsVm: com.lanrora.viewmodel.SettingsViewModel = androidx.lifecycle.viewmodel.compose.viewModel(factory = com.lanrora.viewmodel.SettingsViewModel.Factory(context))
            // The initial radius is read synchronously from SettingsManager so the first frame
            // already shows the stored value.
            var searchRadius by remember { mutableIntStateOf(com.lanrora.data.SettingsManager.getSearchRadius(context)) }
            // Runs once when the destination enters composition and reads the stored radius again,
            // overwriting the remembered value.
            LaunchedEffect(Unit) { searchRadius = com.lanrora.data.SettingsManager.getSearchRadius(context) }
            // Back is popped only from the onSuccess callback given to saveLocation, so the screen
            // stays open until that callback runs.
            com.lanrora.ui.screens.settings.LocationSettingsScreen(
                searchRadius = searchRadius,
                onBack = { navController.popBackStack() },
                onSaved = { lat, lng, name ->
                    settingsVm.saveLocation(lat, lng, name, onSuccess = { navController.popBackStack() })
                },
            )
        }

        // The blocked users list is pushed with plain navigate from here but through
        // launchSingleTopOptions from settings.
        composable(route = "safety_center") {
            com.lanrora.ui.screens.settings.SafetyCenterScreen(
                onBack = { navController.popBackStack() },
                onNavigateToBlockedUsers = { navController.navigate(AppDestinations.BLOCKED_USERS) },
            )
        }

        composable(route = AppDestinations.BLOCKED_USERS) {
            com.lanrora.ui.screens.settings.BlockedUsersScreen(
                onBack = { navController.popBackStack() },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        // The PRIVACY route renders ProtectionScreen with an empty subscription callback.
        composable(route = AppDestinations.PRIVACY) {
            ProtectionScreen(
                onBack = { navController.popBackStack() },
                onNavigateToSubscription = { },
            )
        }

        // The PROTECTION route renders the same screen without passing a subscription callback.
        composable(route = AppDestinations.PROTECTION) {
            ProtectionScreen(
                onBack = { navController.popBackStack() },
            )
        }

        composable(route = AppDestinations.SUBSCRIPTION) {
            SubscriptionManagementScreen(
                onBack = { navController.popBackStack() },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        composable(route = AppDestinations.BOOST) {
            BoostScreen(
                onBack = { navController.popBackStack() },
            )
        }

        // The step number travels as an Int argument; 1 is used only when the bundle is null.
        composable(
            route = AppDestinations.ONBOARDING_STEP,
            arguments = listOf(
                navArgument("step") { type = NavType.IntType },
            ),
        ) { backStackEntry ->
            val step = backStackEntry.arguments?.getInt("step") ?: 1
            // The language is collected in place so the wizard recomposes with the chosen language
            // and can change it through the shared view model.
            OnboardingWizardScreen(
                initialStep = step,
                currentLanguage = languageViewModel.language.collectAsState().value,
                onLanguageChange = { languageViewModel.setLanguage(it) },
                onFinish = {
                    navController.navigate("my_profile") {
                        // popUpTo is given the onboarding route pattern, so the wizard entry is
                        // removed and Back from my_profile does not reopen it.
                        popUpTo(AppDestinations.ONBOARDING_STEP) { inclusive = true }
                    }
                },
                onBack = { navController.popBackStack() },
            )
        }

        composable(route = AppDestinations.TERMS) {
            TermsOfUseScreen(
                onBack = { navController.popBackStack() },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        composable(route = "account_settings") {
            AccountSettingsScreen(
                onBack = { navController.popBackStack() },
                onNavigateToDeleteAccount = { launchSingleTopOptions(navController, AppDestinations.DELETE_ACCOUNT) },
            )
        }

        // The same popUpTo(0) login jump as logout in settings, used once the account is gone.
        composable(route = AppDestinations.DELETE_ACCOUNT) {
            AccountDeletionScreen(
                onBack = { navController.popBackStack() },
                onAccountDeleted = {
                    navController.navigate("login") { popUpTo(0) }
                },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        // Both arguments have defaults, so the route resolves even when id or name is absent: the
        // id falls back to 0 and the name to "Unknown".
        composable(
            route = AppDestinations.REPORT,
            arguments = listOf(
                navArgument("userId") { type = NavType.LongType; defaultValue = 0L },
                navArgument("userName") { type = NavType.StringType; defaultValue = "Unknown" },
            ),
        ) { backStackEntry ->
            val reportedUserId = backStackEntry.arguments?.getLong("userId") ?: 0L
            // Decodes the name as UTF-8 after navigation has read it; "Unknown" is used only when
            // the bundle is null, since the declared default covers a missing argument.
            val reportedUserName = backStackEntry.arguments?.getString("userName")
                ?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "Unknown"
            SafetyReportScreen(
                reportedUserId = reportedUserId,
                reportedUserName = reportedUserName,
                onBack = { navController.popBackStack() },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        // Tapping a past match opens the same match detail route used by notifications.
        composable(route = AppDestinations.HISTORY) {
            MatchHistoryScreen(
                onBack = { navController.popBackStack() },
                onMatchClick = { matchId ->
                    navController.navigate(AppDestinations.matchDetail(matchId))
                },
            )
        }

        // The preview links to the profile editor but does not go through launchSingleTopOptions.
        composable(route = AppDestinations.PREVIEW) {
            ProfilePreviewScreen(
                onBack = { navController.popBackStack() },
                onEditProfile = {
                    navController.navigate("edit_profile") {
                        // launchSingleTop stops a second edit_profile entry from being pushed when
                        // one is already on top of the stack.
                        launchSingleTop = true
                        // Asks navigation to restore any state saved for this destination when it
                        // is navigated to again.
                        restoreState = true
                    }
                },
                currentLanguage = com.lanrora.ui.util.LocalStrings.current,
            )
        }

        // These three settings destinations show a placeholder screen whose title is a fixed
        // English literal rather than text from LocalStrings.
        composable(route = "notification_settings") {
            ComingSoonScreen(
                title = "Notifications",
                onBack = { navController.popBackStack() },
            )
        }

        // Same placeholder screen, titled for lifestyle preferences.
        composable(route = "preferences") {
            ComingSoonScreen(
                title = "Lifestyle Preferences",
                onBack = { navController.popBackStack() },
            )
        }

        // Same placeholder screen for the about page, with its own fixed title.
        composable(route = "about") {
            ComingSoonScreen(
                title = "About Brightside",
                onBack = { navController.popBackStack() },
            )
        }
    }
    }
}
