/*
 * Stores a variant number and an action, and when invoked with a Composer and an Integer flag
 * value routes both to one of nineteen dismiss-button composables across the profile, prompts,
 * settings, swipe, transaction and verification screens. Its shape is the Function2 of Composer
 * and Int that Compose uses for composable lambdas. One class therefore serves many call sites
 * that differ only in the variant chosen at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.main.SwipeCardDeckKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.settings.PromptsScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.ui.screen.settings.VerificationScreenKt;
import com.lanrora.ui.screen.transactions.TransactionHistoryScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissButtonContent implements Function2 {
    /**
     * Selects the target in invoke. Values 0 through 17 each name one function, and every other
     * value, including negatives or 18 and above, falls through to the verification retry button.
     */
    public final int variant;
    /**
     * Passed unchanged as the first argument to whichever dismiss button is chosen; this class
     * never calls it itself.
     */
    public final Function0 action;

    public DismissButtonContent(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // Unboxing throws ClassCastException if the second argument is not an Integer, and
        // NullPointerException if it is null.
        int intValue = ((Integer) changedArg).intValue();
        Function0 action = this.action;
        switch (variant) {
            case 0:
                return ProfileTabRedesignedKt.photoDeleteDismissButton(action, composer, intValue);
            case 1:
                return ProfileTabRedesignedKt.profileResetDismissButton(action, composer, intValue);
            case 2:
                return ProfileTabRedesignedKt.profileLogoutDismissButton(action, composer, intValue);
            case 3:
                return PromptsScreenKt.promptRemoveDismissButton(action, composer, intValue);
            case 4:
                return PromptsScreenKt.promptDiscardDismissButton(action, composer, intValue);
            case 5:
                return SettingsScreenKt.logoutDismissButton(action, composer, intValue);
            case 6:
                return SettingsScreenKt.deleteAccountDismissButton(action, composer, intValue);
            case 7:
                return SettingsScreenKt.pauseAccountDismissButton(action, composer, intValue);
            case 8:
                return SettingsScreenKt.clearCacheDismissButton(action, composer, intValue);
            case 9:
                return SettingsScreenKt.unblockDismissButton(action, composer, intValue);
            case 10:
                return SettingsScreenKt.languageDismissButton(action, composer, intValue);
            case 11:
                return SettingsScreenKt.notificationsDismissButton(action, composer, intValue);
            case 12:
                return SettingsScreenKt.privacyDismissButton(action, composer, intValue);
            case 13:
                return SwipeCardDeckKt.reportDismissButton(action, composer, intValue);
            case 14:
                return SwipeDetailScreenKt.blockDismissButton(action, composer, intValue);
            case 15:
                return TransactionHistoryScreenKt.refundDismissButton(action, composer, intValue);
            case 16:
                return TransactionHistoryScreenKt.receiptDismissButton(action, composer, intValue);
            case 17:
                return VerificationScreenKt.verificationCancelDismissButton(action, composer, intValue);
            // Default covers variant 18 and every out-of-range value, so a wrong variant renders
            // the retry button instead of failing.
            default:
                return VerificationScreenKt.verificationRetryDismissButton(action, composer, intValue);
        }
    }
}
