/*
 * A zero-argument callback that passes its stored callback and State to one of two chat-screen
 * functions, chosen by the kind number fixed at construction, and returns that function's result.
 */
package unnamed;

import androidx.compose.runtime.State;

import com.lanrora.ui.screen.chat.ChatScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatStateLambda implements Function0 {

    public final int kind;

    public ChatStateLambda(Function1 function1, State state, int i) {
        this.kind = i;
        this.callback = function1;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls invokeWithState; every other value, not only 1, falls through to
        // notifyOnStateChange.
        switch (this.kind) {
            default:
                return ChatScreenKt.notifyOnStateChange(this.callback, this.state);
            case 0:
                return ChatScreenKt.invokeWithState(this.callback, this.state);
        }
    }

    public final State state;
    public final Function1 callback;
}
