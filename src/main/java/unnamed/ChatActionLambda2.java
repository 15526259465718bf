/*
 * Binds one chat message and two pieces of Compose state into a no-argument callback, so a ready
 * action can be handed to a click handler.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.ChatMessage;
import com.lanrora.ui.screen.chat.ChatScreenKt;

import kotlin.jvm.functions.Function0;

public final class ChatActionLambda2 implements Function0 {
    public final int variant;
    public final ChatMessage message;
    public final MutableState firstState;
    public final MutableState secondState;

    @Override
    public final Object invoke() {
        // Variant 0 runs the message action; any other value runs the message menu action, both
        // with the same three captured values in the same order.
        switch (this.variant) {
            case 0: {
                return ChatScreenKt.handleMessageAction(this.message, this.firstState, this.secondState);
            }
            default: {
                return ChatScreenKt.handleMessageMenuAction(this.message, this.firstState, this.secondState);
            }
        }
    }

    public ChatActionLambda2(ChatMessage chatMessage, MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.message = chatMessage;
        this.firstState = firstState;
        this.secondState = secondState;
    }
}
