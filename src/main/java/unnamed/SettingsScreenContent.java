/*
 * Holds everything the settings screen body needs and replays it when the list is built. The
 * constructor captures thirty-six values, and invoke casts its single argument to a LazyListScope
 * and passes all of them, with that scope last, to SettingsScreenKt.settingsScreenBody. Nothing is
 * read or changed here. The state objects are stored as references, so each invocation sees
 * whatever values they hold at that moment. The constructor, the field list and the call each use
 * a different argument order.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.util.NotificationPermissionManager;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsScreenContent implements Function1 {
    public final SettingsViewModel settingsViewModel;
    public final Function0 onSignOut;
    /**
     * MutableState fields are passed by reference, so any write the body makes is visible to every
     * other holder of the same state object.
     */
    public final MutableState isDialogVisible;
    public final MutableState termsDialogState;
    public final MutableState privacyDialogState;
    public final Function0 onNavigateBack;
    /**
     * Activity result launchers are only stored here and never launched. Any launch happens inside
     * the body.
     */
    public final ManagedActivityResultLauncher imagePickerLauncher;
    public final MutableState showLogoutConfirm;
    public final MutableState languageDialogState;
    public final MutableState deleteAccountState;
    /**
     * Plain State fields give the body read access only, through this type.
     */
    public final State authState;
    public final State subscriptionState;
    public final MutableState selectedLanguage;
    /**
     * The Context stays reachable for as long as this function object does.
     */
    public final Context appContext;
    public final ManagedActivityResultLauncher notificationPermissionLauncher;
    public final ManagedActivityResultLauncher cameraPermissionLauncher;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final NotificationPermissionManager notificationPermissionManager;
    public final ManagedActivityResultLauncher galleryLauncher;
    public final MutableState selectedTheme;
    /**
     * The body receives this scope for starting coroutines, and their lifetime follows the scope,
     * not this holder.
     */
    public final CoroutineScope coroutineScope;
    public final MutableState selectedFontScale;
    public final MutableState selectedTimeFormat;
    public final MutableState isLoading;
    public final MutableState errorMessage;
    public final MutableState successMessage;
    public final MutableState themeExpanded;
    public final MutableState fontScaleExpanded;
    /**
     * The four Function0 callbacks, onSignOut, onNavigateBack, onLogout and onDeleteAccount, are
     * passed on without being called.
     */
    public final Function0 onLogout;
    public final MutableState timeFormatExpanded;
    public final State localeState;
    public final MutableState isNotificationsEnabled;
    public final MutableState isLocationEnabled;
    public final State userProfileState;
    public final AuthViewModel authViewModel;
    public final Function0 onDeleteAccount;

    /**
     * Many parameters share the types MutableState, State or Function0, so the compiler cannot
     * catch two of them swapped. Callers must match arguments by name, because this order differs
     * from both the field order and the order settingsScreenBody expects.
     */
    public SettingsScreenContent(Context appContext, ManagedActivityResultLauncher imagePickerLauncher,
            ManagedActivityResultLauncher notificationPermissionLauncher,
            ManagedActivityResultLauncher cameraPermissionLauncher, ManagedActivityResultLauncher permissionLauncher,
            ManagedActivityResultLauncher galleryLauncher, MutableState isDialogVisible, MutableState termsDialogState,
            MutableState privacyDialogState, MutableState showLogoutConfirm, MutableState languageDialogState,
            MutableState deleteAccountState, MutableState selectedLanguage, MutableState selectedTheme,
            MutableState selectedFontScale, MutableState selectedTimeFormat, MutableState isLoading,
            MutableState errorMessage, MutableState successMessage, MutableState themeExpanded,
            MutableState fontScaleExpanded, MutableState timeFormatExpanded, MutableState isNotificationsEnabled,
            MutableState isLocationEnabled, State authState, State subscriptionState, State localeState,
            State userProfileState, NotificationPermissionManager notificationPermissionManager,
            AuthViewModel authViewModel, SettingsViewModel settingsViewModel, Function0 onSignOut,
            Function0 onNavigateBack, Function0 onLogout, Function0 onDeleteAccount, CoroutineScope coroutineScope) {
        this.settingsViewModel = settingsViewModel;
        this.onSignOut = onSignOut;
        this.isDialogVisible = isDialogVisible;
        this.termsDialogState = termsDialogState;
        this.privacyDialogState = privacyDialogState;
        this.onNavigateBack = onNavigateBack;
        this.imagePickerLauncher = imagePickerLauncher;
        this.showLogoutConfirm = showLogoutConfirm;
        this.languageDialogState = languageDialogState;
        this.deleteAccountState = deleteAccountState;
        this.authState = authState;
        this.subscriptionState = subscriptionState;
        this.selectedLanguage = selectedLanguage;
        this.appContext = appContext;
        this.notificationPermissionLauncher = notificationPermissionLauncher;
        this.cameraPermissionLauncher = cameraPermissionLauncher;
        this.permissionLauncher = permissionLauncher;
        this.notificationPermissionManager = notificationPermissionManager;
        this.galleryLauncher = galleryLauncher;
        this.selectedTheme = selectedTheme;
        this.coroutineScope = coroutineScope;
        this.selectedFontScale = selectedFontScale;
        this.selectedTimeFormat = selectedTimeFormat;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
        this.successMessage = successMessage;
        this.themeExpanded = themeExpanded;
        this.fontScaleExpanded = fontScaleExpanded;
        this.onLogout = onLogout;
        this.timeFormatExpanded = timeFormatExpanded;
        this.localeState = localeState;
        this.isNotificationsEnabled = isNotificationsEnabled;
        this.isLocationEnabled = isLocationEnabled;
        this.userProfileState = userProfileState;
        this.authViewModel = authViewModel;
        this.onDeleteAccount = onDeleteAccount;
    }

    @Override
    public final Object invoke(Object obj) {
        // Reading onDeleteAccount into a local does not change behaviour. All other values are
        // read directly from the fields.
        Function0 onDeleteAccount = this.onDeleteAccount;
        // An argument that is not a LazyListScope throws ClassCastException before the body runs.
        // The body's return value is returned unchanged.
        LazyListScope lazyListScope = (LazyListScope) obj;
        // The arguments must stay in exactly this order. For example, swapping termsDialogState
        // and privacyDialogState would still compile but would give each dialog the other's state.
        return SettingsScreenKt.settingsScreenBody(settingsViewModel, onSignOut, isDialogVisible, termsDialogState,
                privacyDialogState, onNavigateBack, imagePickerLauncher, showLogoutConfirm, languageDialogState,
                deleteAccountState, authState, subscriptionState, selectedLanguage, appContext,
                notificationPermissionLauncher, cameraPermissionLauncher, permissionLauncher,
                notificationPermissionManager, galleryLauncher, selectedTheme, coroutineScope, selectedFontScale,
                selectedTimeFormat, isLoading, errorMessage, successMessage, themeExpanded, fontScaleExpanded,
                onLogout, timeFormatExpanded, localeState, isNotificationsEnabled, isLocationEnabled,
                userProfileState, authViewModel, onDeleteAccount, lazyListScope);
    }
}
