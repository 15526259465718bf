/*
 * Stores five callbacks, a notification permission manager, two view models and two ints so
 * Compose can later call one of three settings functions with them, plus the composer and the
 * unboxed change flags. All three branches pass the same twelve arguments in the same order, so
 * variant alone decides the callee.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.util.NotificationPermissionManager;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lambda backing the SettingsScreen composable variants.
 * The {@code variant} field controls which inner composable call this instance
 * performs.
 */
public final class SettingsScreenLambda implements Function2 {
    public final Function0 callbackOne;
    public final Function0 callbackTwo;
    public final Function0 callbackThree;
    public final Function0 callbackFour;
    public final Function0 callbackFive;
    public final NotificationPermissionManager notificationManager;
    public final SettingsViewModel settingsModel;
    public final AuthViewModel authModel;
    /**
     * Forwarded just ahead of the composer in every branch, flagsA before flagsB.
     */
    public final int flagsA;
    public final int flagsB;
    public final int variant;

    /**
     * Fields are final, so every invocation forwards the values captured here; none of them is
     * checked for null.
     */
    public SettingsScreenLambda(Function0 callbackOne, Function0 callbackTwo, Function0 callbackThree, Function0 callbackFour, Function0 callbackFive, NotificationPermissionManager notificationManager,
                         SettingsViewModel settingsModel, AuthViewModel authModel, int flagsA, int flagsB, int variant) {
        this.variant = variant;
        this.callbackOne = callbackOne;
        this.callbackTwo = callbackTwo;
        this.callbackThree = callbackThree;
        this.callbackFour = callbackFour;
        this.callbackFive = callbackFive;
        this.notificationManager = notificationManager;
        this.settingsModel = settingsModel;
        this.authModel = authModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // changed is unboxed before the switch, so a null or non-Integer value fails whichever
        // variant is set.
        int flags = (Integer) changed;
        switch (variant) {
            case 0:
                return SettingsScreenKt.settingsScreenPanel(callbackOne, callbackTwo, callbackThree,
                        callbackFour, callbackFive, notificationManager, settingsModel, authModel,
                        flagsA, flagsB, c, flags);
            case 1:
                return SettingsScreenKt.settingsScreenList(callbackOne, callbackTwo, callbackThree,
                        callbackFour, callbackFive, notificationManager, settingsModel, authModel,
                        flagsA, flagsB, c, flags);
            // Any variant other than 0 or 1, negative values included, calls
            // settingsScreenSection.
            default:
                return SettingsScreenKt.settingsScreenSection(callbackOne, callbackTwo, callbackThree,
                        callbackFour, callbackFive, notificationManager, settingsModel, authModel,
                        flagsA, flagsB, c, flags);
        }
    }
}
