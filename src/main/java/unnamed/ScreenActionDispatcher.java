/*
 * Packs one of fifteen zero-argument actions into a Function0. It stores two untyped arguments and
 * a kind code that selects which static function invoke calls with them. Every case passes exactly
 * two arguments, first then second, cast to the types that function expects. The kind and the
 * argument types therefore have to be chosen together when the object is built, and a wrong
 * pairing fails only when invoke runs, with a ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.adapter.SupportedSurfaceCombination;
import androidx.camera.camera2.config.UseCaseGraphContext;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.material3.WideNavigationRailStateKt;
import androidx.compose.material3.WideNavigationRailValue;
import androidx.compose.runtime.MutableState;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.StatusRunnable;

import com.lanrora.data.model.DeviceSession;
import com.lanrora.data.model.PhotoComment;
import com.lanrora.data.model.SocialLink;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.screen.main.SwipeCardDeckKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenActionDispatcher implements Function0 {

    public final Object second;

    public final Object first;

    public final int kind;

    /**
     * invoke always passes first before second. For example, kind 0 needs the SettingsViewModel in
     * first and the DeviceSession in second, and kind 1 needs the Context in first and the
     * SocialLink in second.
     */
    public ScreenActionDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int switchData = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        // Kinds 10 and 11 both take a TransformedTextFieldState in first. They differ only in
        // whether second holds an OutputTransformation or a CodepointTransformation.
        switch (switchData) {
            case 0:
                return SettingsScreenKt.revokeDeviceSession((SettingsViewModel) obj, (DeviceSession) obj2);
            case 1:
                return SettingsScreenKt.openSocialLink((Context) obj, (SocialLink) obj2);
            case 2:
                return StatusRunnable.e((Function1) obj, (WorkDatabase) obj2);
            case 3:
                return SupportedSurfaceCombination.b((SupportedSurfaceCombination) obj, (List) obj2);
            case 4:
                // Kind 4 takes the Function1 in first and the UserProfile it applies to in second.
                return SwipeCardDeckKt.handleTopCardProfile((Function1) obj, (UserProfile) obj2);
            case 5:
                // Kind 5 is the case where the PhotoComment comes first and the MutableState
                // second, the reverse of the state-first layout some other cases use.
                return SwipeDetailScreenKt.photoCommentItem((PhotoComment) obj, (MutableState) obj2);
            case 6:
                return SwipeToDismissBoxKt.f((SwipeToDismissBoxValue) obj, (Function1) obj2);
            case 7:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) obj, (MutableState) obj2);
            case 8:
                return TextFieldSelectionState.f((TextFieldSelectionState) obj, (Handle) obj2);
            case 9:
                return ToggleableAppBarItem.c((ToggleableAppBarItem) obj, (AppBarMenuState) obj2);
            case 10:
                return TransformedTextFieldState.b((TransformedTextFieldState) obj, (OutputTransformation) obj2);
            case 11:
                return TransformedTextFieldState.a((TransformedTextFieldState) obj, (CodepointTransformation) obj2);
            case 12:
                return UseCaseGraphContext.a((Map) obj, (UseCaseGraphContext) obj2);
            case 13:
                return WideNavigationRailStateKt.a((WideNavigationRailValue) obj, (FiniteAnimationSpec) obj2);
            // Any kind outside 0 to 13, including a negative one, lands here and needs a
            // WorkManagerImpl in first and a WorkRequest in second.
            default:
                return WorkerUpdater.c((WorkManagerImpl) obj, (WorkRequest) obj2);
        }
    }
}
