/*
 * Holds an AuthViewModel and a completion callback so a settings-screen action can be passed
 * around as a no-argument Function0. invoke calls signOutAction when kind is 0 and
 * logoutAndNavigate for any other kind, and returns whatever that call returns.
 */
package unnamed;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.AuthViewModel;

import kotlin.jvm.functions.Function0;

public final class AuthActionLambda implements Function0 {
    public final int kind;
    public final AuthViewModel viewModel;
    /**
     * Stored as given and handed untouched to whichever settings-screen function invoke picks.
     */
    public final Function0 onComplete;

    public AuthActionLambda(AuthViewModel authViewModel, Function0 function0, int i) {
        this.kind = i;
        this.viewModel = authViewModel;
        this.onComplete = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsScreenKt.signOutAction(viewModel, onComplete);
            default:
                return SettingsScreenKt.logoutAndNavigate(viewModel, onComplete);
        }
    }
}
