/*
 * Captures up to three objects and a boolean flag behind a single Function0, so that nine
 * different click or toggle actions can share one class. invoke casts the untyped slots back to
 * the types each target expects and forwards them. The four constructors differ only in which kind
 * they fix and which slot each argument lands in: the general one takes the kind explicitly, and
 * the others pin it to 7, 2 or 5. Because the slots are Object, storing a wrong type for a kind
 * only shows up as a ClassCastException when invoke runs.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

import com.lanrora.data.model.LikedYou;
import com.lanrora.data.model.ProfileVisitor;
import com.lanrora.ui.component.SeekingPickerKt;
import com.lanrora.ui.component.SeekingSelection;
import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.onboarding.ThemePickerScreenKt;
import com.lanrora.util.AppTheme;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CapturedInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed to every target. It is the first argument in most branches, but the last for kind 2
     * and the second for kind 7.
     */
    public final boolean enabled;

    /**
     * General constructor, with parameters in the order third, second, first and kind last, the
     * reverse of the slot order. Callers must supply the types that invoke casts each slot to for
     * that kind; for example, kind 4 needs a Function1, a ProfileVisitor and a Function0.
     */
    public CapturedInvoker(boolean enabled, Object third, Object second, Object first, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.third = third;
        this.second = second;
        this.first = first;
    }

    /**
     * Fixes kind 7. The selection goes in third, the string in second and the callback in first,
     * matching the argument order toggleGender later receives.
     */
    public CapturedInvoker(SeekingSelection seekingSelection, boolean z, String str, Function1 function1) {
        this.kind = 7;
        this.third = seekingSelection;
        this.enabled = z;
        this.second = str;
        this.first = function1;
    }

    /**
     * Fixes kind 2, storing the state in first and the callback in third.
     */
    public CapturedInvoker(MutableState mutableState, String str, Function1 function1, boolean z) {
        this.kind = 2;
        this.first = mutableState;
        this.second = str;
        this.third = function1;
        this.enabled = z;
    }

    /**
     * Fixes kind 5. Parameters arrive as flag, first, third, second, which is the same order
     * updateCameraStates is later called with.
     */
    public CapturedInvoker(boolean z, MutableState firstState, MutableState thirdState, MutableState secondState) {
        this.kind = 5;
        this.enabled = z;
        this.first = firstState;
        this.third = thirdState;
        this.second = secondState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        boolean z = this.enabled;
        switch (kind) {
            case 0:
                return ExploreGroupChatScreenKt.onPinToggled(z, (ExploreGroupsViewModel) third, (String) second, (MutableState) first);
            case 1:
                return ExploreGroupChatScreenKt.launchMediaPickerIfPermitted(z, (Context) third, (ManagedActivityResultLauncher) second, (MutableState) first);
            case 2:
                return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.i((MutableState) first, (String) second, (Function1) third, z);
            case 3:
                return LikesYouScreenKt.likeCardAction(z, (Function1) third, (LikedYou) second, (Function0) first);
            case 4:
                return LikesYouScreenKt.visitCard(z, (Function1) third, (ProfileVisitor) second, (Function0) first);
            case 5:
                return MediaStudioCameraKt.updateCameraStates(z, (MutableState) first, (MutableState) third, (MutableState) second);
            case 6:
                return NavigationItemKt.p(z, (TextStyle) third, (TextStyle) second, (State) first);
            case 7:
                return SeekingPickerKt.toggleGender((SeekingSelection) third, z, (String) second, (Function1) first);
            default:
                return ThemePickerScreenKt.selectTheme(z, (Context) third, (AppTheme.Mode) second, (Function1) first);
        }
    }
}
