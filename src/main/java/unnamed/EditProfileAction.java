/*
 * Binds an EditProfileViewModel and a MutableState into a no-argument action. Kind 0 passes them
 * to openProfileEditor on the main screen, and any other kind passes them to onProfileSaveRequest
 * on the redesigned profile tab.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.viewmodel.EditProfileViewModel;

import kotlin.jvm.functions.Function0;

public final class EditProfileAction implements Function0 {
    public final int kind;
    public final EditProfileViewModel viewModel;
    public final MutableState state;

    public EditProfileAction(EditProfileViewModel editProfileViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = editProfileViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        EditProfileViewModel editProfileViewModel = this.viewModel;
        MutableState mutableState = this.state;
        // Both targets receive the view model first and the state second, and the chosen call's
        // result becomes the action's return value.
        switch (i) {
            case 0:
                return MainScreenKt.openProfileEditor(editProfileViewModel, mutableState);
            default:
                return ProfileTabRedesignedKt.onProfileSaveRequest(editProfileViewModel, mutableState);
        }
    }
}
