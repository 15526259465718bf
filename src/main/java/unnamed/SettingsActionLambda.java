/*
 * A zero-argument callback that hands its SettingsViewModel and MutableState to one of three
 * settings-screen functions, picked by the kind given at construction.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;

public final class SettingsActionLambda implements Function0 {

    public final int kind;

    public SettingsActionLambda(SettingsViewModel settingsViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = settingsViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls confirmBlockedUser and kind 1 calls refreshConnectedDevices; every other
        // value, negatives included, goes to handleSettingsAction.
        switch (this.kind) {
            default:
                return SettingsScreenKt.handleSettingsAction(this.viewModel, this.state);
            case 0:
                return SettingsScreenKt.confirmBlockedUser(this.viewModel, this.state);
            case 1:
                return SettingsScreenKt.refreshConnectedDevices(this.viewModel, this.state);
        }
    }

    public final MutableState state;
    public final SettingsViewModel viewModel;
}
