/*
 * Packages a state, a Context, an activity-result launcher and a second state for one of two
 * picker-opening helpers: ChatScreenKt.launchAttachmentPicker for kind 0 and
 * ExploreGroupChatScreenKt.openFilePicker otherwise.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;

import kotlin.jvm.functions.Function0;

public final class LauncherInvoker implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Context context;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState resultState;

    /**
     * Kind is the last parameter. Both helpers receive the four captured values in constructor
     * order.
     */
    public LauncherInvoker(MutableState mutableState, Context context, ManagedActivityResultLauncher managedActivityResultLauncher, MutableState resultState, int i) {
        this.kind = i;
        this.state = mutableState;
        this.context = context;
        this.launcher = managedActivityResultLauncher;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatScreenKt.launchAttachmentPicker(this.state, this.context, this.launcher, this.resultState);
            // Any kind other than 0 reaches this branch.
            default:
                return ExploreGroupChatScreenKt.openFilePicker(this.state, this.context, this.launcher, this.resultState);
        }
    }
}
