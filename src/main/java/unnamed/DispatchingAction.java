/*
 * Packs one of eleven zero-argument actions into a single Function0. The kind code picks which
 * static helper invoke calls, and three untyped slots carry that helper's arguments. The three
 * constructors fill the slots in different orders, so each kind must be built through a
 * constructor that puts every argument in the slot its case casts from. A mismatch surfaces only
 * when invoke runs, as a ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Density;
import androidx.work.Data;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.lanrora.data.model.BlockedUserEntry;
import com.lanrora.data.model.PhotoComment;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.component.SeekingPickerKt;
import com.lanrora.ui.component.SeekingSelection;
import com.lanrora.ui.components.VideoPlayerKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingAction implements Function0 {

    public final Object source;

    public final Object payload;

    public final Object target;

    public final int kind;

    /**
     * The parameter named source is stored in target and the one named target in source. invoke
     * casts by field, not by parameter name, so callers must follow this crossed mapping. For
     * example, kind 1 needs the SettingsViewModel as the first argument here.
     */
    public DispatchingAction(Object source, Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = source;
        this.source = target;
        this.payload = payload;
    }

    /**
     * Stores the String in payload, obj in target and obj2 in source. Kinds 0, 8 and the default
     * case read their String from payload, which matches this layout.
     */
    public DispatchingAction(int kind, String str, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.payload = str;
        this.source = obj2;
    }

    /**
     * Fixes kind 3, whose case reads the profile from source, the Function0 from payload and the
     * Function1 from target, exactly as assigned here.
     */
    public DispatchingAction(UserProfile userProfile, Function0 function0, Function1 function1) {
        this.kind = 3;
        this.source = userProfile;
        this.payload = function0;
        this.target = function1;
    }

    @Override
    public final Object invoke() {
        int switchData = this.kind;
        Object obj = this.source;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        // Any kind above 9, or a negative one, falls to the default branch, which then needs a
        // WorkRequest in source, a WorkManagerImpl in target and a String in payload.
        switch (switchData) {
            case 0:
                return SeekingPickerKt.selectComposition((Function1) obj3, (SeekingSelection) obj, (String) obj2);
            case 1:
                return SettingsScreenKt.removeBlockedUser((SettingsViewModel) obj3, (BlockedUserEntry) obj, (MutableState) obj2);
            case 2:
                return SettingsScreenKt.requestNotificationPermission((SettingsViewModel) obj3, (MutableState) obj, (ManagedActivityResultLauncher) obj2);
            case 3:
                return SwipeDetailScreenKt.onReportSubmitted((UserProfile) obj, (Function0) obj2, (Function1) obj3);
            case 4:
                return SwipeDetailScreenKt.onDialogDismiss((Function0) obj3, (Function0) obj, (MutableState) obj2);
            case 5:
                return SwipeDetailScreenKt.onCommentDelete((Function1) obj3, (PhotoComment) obj, (MutableState) obj2);
            case 6:
                return TextLinkScope.e((TextLinkScope) obj3, (AnnotatedString.Range) obj, (UriHandler) obj2);
            case 7:
                return TimePickerKt.d((AnalogTimePickerState) obj3, (Density) obj, (MutableState) obj2);
            case 8:
                // Kind 8 is the one case that casts source to a Context, taking the String from
                // payload and the RowScope from target.
                return VideoPlayerKt.openInExternalPlayer((RowScope) obj3, (String) obj2, (Context) obj);
            case 9:
                return WorkProgressUpdater.a((WorkProgressUpdater) obj3, (UUID) obj, (Data) obj2);
            default:
                return WorkerUpdater.a((WorkRequest) obj, (WorkManagerImpl) obj3, (String) obj2);
        }
    }
}
