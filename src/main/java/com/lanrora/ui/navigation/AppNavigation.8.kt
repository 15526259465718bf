/*
 * Exposes a flat set of public navigation helpers and destination composables, each a
 * single-expression function that passes its arguments to a matching Impl function. Callers depend
 * on these names, while the behaviour lives in the Impl bodies. The members fall into four kinds:
 * controller actions that take a NavHostController, option helpers that take a NavOptionsBuilder
 * or PopUpToBuilder, view-model callbacks, and @Composable routes that take the controller, an
 * AnimatedContentScope and the NavBackStackEntry. With expression bodies, every return type except
 * exitSlideTransition's is inferred from its Impl, so changing an Impl's return type changes the
 * public signature here as well. The file declares no properties, so these wrappers share no state
 * of their own.
 */
package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.lanrora.util.AppTheme
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.LocationHolder
import com.lanrora.viewmodel.OnboardingViewModel
import com.lanrora.viewmodel.ProfileViewModel

// Public entry points that forward to the navigation callbacks and destinations of this file.

fun applyNavOptions(builder: NavOptionsBuilder) = applyNavOptionsImpl(builder)

/**
 * The result is whatever popBackStackActionImpl returns, with no check added here, so callers see
 * exactly the Impl's outcome.
 */
fun popBackStackAction(controller: NavHostController) = popBackStackActionImpl(controller)

/**
 * The id stays a Long and is forwarded without conversion or range check, so zero or negative ids
 * reach the Impl as given.
 */
fun navigateToDetail(controller: NavHostController, id: Long) = navigateToDetailImpl(controller, id)

fun navigateToRegister2(controller: NavHostController) = navigateToRegister2Impl(controller)

/**
 * Taking a NavOptionsBuilder rather than a controller lets this be called with the receiver of a
 * navigate options lambda. The same holds for applyNavOptions, restoreSavedState and
 * setLaunchSingleTop.
 */
fun clearBackStackOptions(builder: NavOptionsBuilder) = clearBackStackOptionsImpl(builder)

fun navigateToChat(controller: NavHostController, id: Long) = navigateToChatImpl(controller, id)

/**
 * The holder follows the controller here and is forwarded in that same order, unlike
 * LocationRequestRoute and AuthRoute, which swap the two when calling their Impl.
 */
@Composable
fun LanguageRoute(
    controller: NavHostController,
    holder: LocationHolder,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) = LanguageRouteImpl(controller, holder, scope, entry)

/**
 * As in navigateToDetail, the Long id is handed on untouched; navigateToUserId below follows the
 * same pattern.
 */
fun navigateToProfileId(controller: NavHostController, id: Long) = navigateToProfileIdImpl(controller, id)

fun navigateToUserId(controller: NavHostController, id: Long) = navigateToUserIdImpl(controller, id)

fun navigateToMatches(controller: NavHostController) = navigateToMatchesImpl(controller)

/**
 * The target is OnboardingScreenImpl, not a Route-named Impl, so renaming or moving that function
 * must update this call. PhotoRoute and WelcomeRoute follow the same pattern.
 */
@Composable
fun OnboardingRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    OnboardingScreenImpl(controller, scope, entry)

fun navigateToHome(controller: NavHostController) = navigateToHomeImpl(controller)

fun navigateToSettingsMenu(controller: NavHostController) = navigateToSettingsMenuImpl(controller)

/**
 * The name is forwarded as is, with no trimming or empty check at this level, so an empty or blank
 * string reaches onNameEnteredImpl unchanged.
 */
fun onNameEntered(model: OnboardingViewModel, name: String) = onNameEnteredImpl(model, name)

/**
 * A PopUpToBuilder is the receiver of a popUpTo block, so this and the other popUpTo helpers only
 * configure that block and do not navigate by themselves.
 */
fun popUpToOnboarding(builder: PopUpToBuilder) = popUpToOnboardingImpl(builder)

fun navigateToEditProfile2(controller: NavHostController) = navigateToEditProfile2Impl(controller)

fun popUpToMain(builder: PopUpToBuilder) = popUpToMainImpl(builder)

/**
 * The view model comes before the controller and is forwarded in the same order.
 */
fun logoutAndNavigate(model: AuthViewModel, controller: NavHostController) =
    logoutAndNavigateImpl(model, controller)

fun navigateToSearch(controller: NavHostController) = navigateToSearchImpl(controller)

fun navigateToFilter(controller: NavHostController) = navigateToFilterImpl(controller)

fun navigateToMessages(controller: NavHostController) = navigateToMessagesImpl(controller)

/**
 * Unlike most controller actions, the LocationHolder comes first, and the Impl receives it first
 * too.
 */
fun requestLocationAndNavigate2(holder: LocationHolder, controller: NavHostController) =
    requestLocationAndNavigate2Impl(holder, controller)

fun popUpToLogin(builder: PopUpToBuilder) = popUpToLoginImpl(builder)

fun popUpToHome(builder: PopUpToBuilder) = popUpToHomeImpl(builder)

fun navigateToNotifications2(controller: NavHostController) = navigateToNotifications2Impl(controller)

fun navigateToVipPage(controller: NavHostController) = navigateToVipPageImpl(controller)

/**
 * Both states are star-projected, so this accepts any State and any MutableState. Whether their
 * value types fit the chosen mode is not checked at compile time here.
 */
fun onThemeModeSelected(state: State<*>, themeState: MutableState<*>, mode: AppTheme.Mode) =
    onThemeModeSelectedImpl(state, themeState, mode)

fun navigateToPhotos(controller: NavHostController) = navigateToPhotosImpl(controller)

fun navigateToFriends(controller: NavHostController) = navigateToFriendsImpl(controller)

@Composable
fun ChatListRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    ChatListRouteImpl(controller, scope, entry)

fun navigateToAbout(controller: NavHostController) = navigateToAboutImpl(controller)

fun navigateToBlockedUsers2(controller: NavHostController) = navigateToBlockedUsers2Impl(controller)

fun popUpToAuth(builder: PopUpToBuilder) = popUpToAuthImpl(builder)

/**
 * dateState is star-projected as well, so any MutableState compiles at call sites regardless of
 * the date type it holds.
 */
fun onDateSelected(controller: NavHostController, dateState: MutableState<*>) =
    onDateSelectedImpl(controller, dateState)

@Composable
fun OrdersRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    OrdersRouteImpl(controller, scope, entry)

fun navigateToPreferences2(controller: NavHostController) = navigateToPreferences2Impl(controller)

/**
 * Only the controller is passed in; this wrapper adds no back-stack condition of its own.
 */
fun navigateBackFromMain(controller: NavHostController) = navigateBackFromMainImpl(controller)

fun navigateToSafety(controller: NavHostController) = navigateToSafetyImpl(controller)

@Composable
fun ProfileSettingsRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    ProfileSettingsRouteImpl(controller, scope, entry)

fun navigateToReport(controller: NavHostController) = navigateToReportImpl(controller)

@Composable
fun NotificationsRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    NotificationsRouteImpl(controller, scope, entry)

fun navigateToHelp(controller: NavHostController) = navigateToHelpImpl(controller)

@Composable
fun ReportRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    ReportRouteImpl(controller, scope, entry)

fun navigateToVerify(controller: NavHostController) = navigateToVerifyImpl(controller)

@Composable
fun StaticRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    StaticRouteImpl(controller, scope, entry)

fun navigateToGallery(controller: NavHostController) = navigateToGalleryImpl(controller)

/**
 * Like the other builder helpers, this returns what the Impl returns and holds no builder
 * reference after the call.
 */
fun restoreSavedState(builder: NavOptionsBuilder) = restoreSavedStateImpl(builder)

// The location destination takes the holder before the controller.
@Composable
fun LocationRequestRoute(
    controller: NavHostController,
    holder: LocationHolder,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) = LocationRequestRouteImpl(holder, controller, scope, entry)

fun finishOnboarding(model: OnboardingViewModel, controller: NavHostController) =
    finishOnboardingImpl(model, controller)

/**
 * The controller stays first here, unlike LocationRequestRoute, while holder and state follow in
 * declaration order to LocationStateRouteImpl.
 */
@Composable
fun LocationStateRoute(
    controller: NavHostController,
    holder: LocationHolder,
    state: MutableState<*>,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) = LocationStateRouteImpl(controller, holder, state, scope, entry)

/**
 * The Boolean is passed through directly, so both true and false go to the Impl.
 */
fun onAgreementChanged(model: OnboardingViewModel, agreed: Boolean) =
    onAgreementChangedImpl(model, agreed)

fun navigateToWelcome2(controller: NavHostController) = navigateToWelcome2Impl(controller)

fun navigateToCompleteProfile2(controller: NavHostController) = navigateToCompleteProfile2Impl(controller)

@Composable
fun BasicRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    BasicRouteImpl(controller, scope, entry)

fun navigateToLanguage(controller: NavHostController) = navigateToLanguageImpl(controller)

/**
 * This is the only wrapper with an explicit return type, so exitSlideTransitionImpl must keep
 * returning an ExitTransition. It suits the exitTransition lambda of a navigation destination,
 * whose receiver is this scope.
 */
fun exitSlideTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
    exitSlideTransitionImpl(scope)

@Composable
fun PhotoRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    PhotoScreenImpl(controller, scope, entry)

@Composable
fun SettingsMenuRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    SettingsMenuRouteImpl(controller, scope, entry)

@Composable
fun MessagesRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    MessagesRouteImpl(controller, scope, entry)

fun navigateToPayment(controller: NavHostController) = navigateToPaymentImpl(controller)

fun popUpToSettings(builder: PopUpToBuilder) = popUpToSettingsImpl(builder)

fun navigateToAlbum(controller: NavHostController) = navigateToAlbumImpl(controller)

@Composable
fun VipRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    VipRouteImpl(controller, scope, entry)

/**
 * The url string is forwarded without validation, so an empty or malformed value reaches
 * navigateToUrlImpl unchanged.
 */
fun navigateToUrl(controller: NavHostController, url: String) = navigateToUrlImpl(controller, url)

@Composable
fun WelcomeRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    WelcomeScreenImpl(controller, scope, entry)

// The auth destination takes the holder before the controller.
@Composable
fun AuthRoute(
    controller: NavHostController,
    holder: LocationHolder,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) = AuthRouteImpl(holder, controller, scope, entry)

fun navigateToEmailVerify(controller: NavHostController) = navigateToEmailVerifyImpl(controller)

fun navigateToSubscription2(controller: NavHostController) = navigateToSubscription2Impl(controller)

/**
 * Like the other controller actions, this adds nothing before or after the Impl call.
 */
fun navigateBackToMain2(controller: NavHostController) = navigateBackToMain2Impl(controller)

@Composable
fun SimpleRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    SimpleRouteImpl(controller, scope, entry)

fun navigateToOrders(controller: NavHostController) = navigateToOrdersImpl(controller)

/**
 * This configures a popUpTo block in the same way as popUpToHome and popUpToAuth.
 */
fun popUpToRoot(builder: PopUpToBuilder) = popUpToRootImpl(builder)

fun navigateToAccount(controller: NavHostController) = navigateToAccountImpl(controller)

@Composable
fun FriendsRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) =
    FriendsRouteImpl(controller, scope, entry)

fun setLaunchSingleTop(builder: NavOptionsBuilder) = setLaunchSingleTopImpl(builder)

/**
 * The room id here is a String, unlike the Long id taken by navigateToChat, so the two are not
 * interchangeable at call sites.
 */
fun navigateToChatRoom(controller: NavHostController, roomId: String) =
    navigateToChatRoomImpl(controller, roomId)

fun navigateToLocationSettings(controller: NavHostController) = navigateToLocationSettingsImpl(controller)

/**
 * Only the view model is passed; no controller reaches onProfileSavedImpl through this wrapper.
 */
fun onProfileSaved(model: ProfileViewModel) = onProfileSavedImpl(model)
