/*
 * Binds a callback and a mutable state to a kind, so one Function1 object can act as the event
 * handler for several screens. Each invocation forwards the argument together with both captured
 * values to the helper the kind selects. The branches expect a Boolean, String, TextLayoutResult
 * or Result argument, so the caller must pass the type its kind expects.
 */
package unnamed;

import androidx.compose.foundation.text.ClickableTextKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;

import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatOverlaysKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

// Dispatches to one of several state-bound handlers, chosen by kind.
public final class SwitchingHandler implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    /**
     * This constructor fixes kind 2. It takes state then callback, while the three-argument
     * constructor takes callback then state.
     */
    public SwitchingHandler(MutableState mutableState, Function1 function1) {
        this.kind = 2;
        this.state = mutableState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AuthScreensKt.Q(this.callback, this.state, ((Boolean) obj).booleanValue());
            case 1:
                return ChatScreenKt.r0(this.callback, this.state, (String) obj);
            case 2:
                // Only this branch passes the state before the callback.
                return ClickableTextKt.c(this.state, this.callback, (TextLayoutResult) obj);
            case 3:
                return EGChatOverlaysKt.y(this.callback, this.state, (String) obj);
            case 4:
                return MatchesHubScreenKt.S0(this.callback, this.state, (Result) obj);
            // Kind 5 and any unlisted value reach the camera helper with a Boolean argument.
            default:
                return MediaStudioCameraKt.g(this.callback, this.state, ((Boolean) obj).booleanValue());
        }
    }

    public SwitchingHandler(int kind, Function1 function1, MutableState mutableState) {
        this.kind = kind;
        this.callback = function1;
        this.state = mutableState;
    }
}
