/*
 * Wraps one MutableState and a tag into a no-argument callback, so many screen actions can share
 * one class instead of separate closures. invoke uses the tag to choose a helper. Tags 0 to 2 call
 * register-account screen helpers, and tags 3 to 28 plus any other value call settings screen
 * helpers. Each helper receives the same stored state, and its return value is passed back to the
 * caller unchanged.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.auth.RegisterAccountScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function0;

public final class ProfileActionThunk implements Function0 {
    /**
     * The only data the thunk keeps; every case hands this exact reference to its helper.
     */
    public final MutableState state;
    public final int tag;

    /**
     * The tag is not range-checked; any value outside 0 to 28 silently falls through to
     * toggleSettingsState.
     */
    public ProfileActionThunk(MutableState state, int tag) {
        this.tag = tag;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // The tag alone picks the helper, so giving the same state with a different tag performs a
        // different action on it.
        switch(this.tag) {
            case 0: {
                // For example, new ProfileActionThunk(s, 0).invoke() calls
                // togglePasswordVisibility(s) and returns its result.
                return RegisterAccountScreenKt.togglePasswordVisibility(this.state);
            }
            case 1: {
                return RegisterAccountScreenKt.dismissMediaStudio(this.state);
            }
            case 2: {
                return RegisterAccountScreenKt.openMediaStudio(this.state);
            }
            case 3: {
                // From tag 3 onward, every case, including the default, goes to SettingsScreenKt.
                return SettingsScreenKt.dismissSettingsDialog(this.state);
            }
            case 4: {
                return SettingsScreenKt.clearSettingsFlag(this.state);
            }
            case 5: {
                return SettingsScreenKt.clearStateError(this.state);
            }
            case 6: {
                return SettingsScreenKt.dismissPasswordDialog(this.state);
            }
            case 7: {
                return SettingsScreenKt.setSettingsFlag(this.state);
            }
            case 8: {
                return SettingsScreenKt.closeDialogState(this.state);
            }
            case 9: {
                return SettingsScreenKt.dismissState(this.state);
            }
            case 10: {
                return SettingsScreenKt.clearSettingsState(this.state);
            }
            case 11: {
                return SettingsScreenKt.hideStateDialog(this.state);
            }
            case 12: {
                return SettingsScreenKt.toggleStateFlag(this.state);
            }
            case 13: {
                return SettingsScreenKt.updateSettingsState(this.state);
            }
            case 14: {
                return SettingsScreenKt.clearSessionState(this.state);
            }
            case 15: {
                return SettingsScreenKt.toggleExpandedState(this.state);
            }
            case 16: {
                return SettingsScreenKt.resetPrivacyState(this.state);
            }
            case 17: {
                return SettingsScreenKt.resetBlockedUsersState(this.state);
            }
            case 18: {
                return SettingsScreenKt.resetState(this.state);
            }
            case 19: {
                return SettingsScreenKt.resetSettingsState(this.state);
            }
            case 20: {
                return SettingsScreenKt.resetFlagState(this.state);
            }
            case 21: {
                return SettingsScreenKt.toggleEmailNotifications(this.state);
            }
            case 22: {
                return SettingsScreenKt.clearStateFlag(this.state);
            }
            case 23: {
                return SettingsScreenKt.connectedDevicesDialog(this.state);
            }
            case 24: {
                return SettingsScreenKt.setStateFlag(this.state);
            }
            case 25: {
                return SettingsScreenKt.onSettingsStateUpdate(this.state);
            }
            case 26: {
                return SettingsScreenKt.resetStateFlag(this.state);
            }
            case 27: {
                return SettingsScreenKt.resetDeleteAccountState(this.state);
            }
            case 28: {
                return SettingsScreenKt.toggleSettingsFlag(this.state);
            }
            default: {
                // Reached by tag 29 and also by any negative or larger tag.
                return SettingsScreenKt.toggleSettingsState(this.state);
            }
        }
    }
}
