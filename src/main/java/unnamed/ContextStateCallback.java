/*
 * Binds a Context and a State into a one-argument callback that forwards either to a
 * clipboard-copy helper for a chat message or to an avatar-pick handler in settings. The
 * constructor's parameter order selects the kind: (Context, State) gives 0 and (State, Context)
 * gives 1.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.State;

import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function1;

public final class ContextStateCallback implements Function1 {
    public final int kind;
    public final Context context;
    public final State state;

    public ContextStateCallback(Context context, State state) {
        this.kind = 0;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        State state = this.state;
        Context context = this.context;
        switch (i) {
            case 0:
                return ExploreGroupChatScreenKt.copyMessageToClipboard(context, state, (String) obj);
            default:
                // Kind 1 expects a Uri argument, so passing a String here fails the cast.
                return SettingsScreenKt.onAvatarPicked(state, context, (Uri) obj);
        }
    }

    public ContextStateCallback(State state, Context context) {
        this.kind = 1;
        this.state = state;
        this.context = context;
    }
}
