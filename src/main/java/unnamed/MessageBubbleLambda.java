/*
 * Binds a group message, its id and two callbacks into a no-argument action for a message bubble.
 * invoke passes all four stored values unchanged to one of three ExploreGroupMessageBubbleKt
 * functions chosen by kind. Kind 0 goes to dispatchMessageIdAction, kind 1 to
 * dispatchMessageIdSelection, and any other value to dispatchMessageIdFallback.
 */
package unnamed;

import com.lanrora.data.model.ExploreGroupMessage;
import com.lanrora.ui.screen.chat.ExploreGroupMessageBubbleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageBubbleLambda implements Function0 {
    public final int kind;
    public final ExploreGroupMessage message;
    public final Function1 callback;
    /**
     * Stored as given, null included; nothing here relates it to the message object.
     */
    public final String messageId;
    public final Function2 handler;

    public MessageBubbleLambda(ExploreGroupMessage exploreGroupMessage, Function1 function1, String str, Function2 function2, int i) {
        this.kind = i;
        this.message = exploreGroupMessage;
        this.callback = function1;
        this.messageId = str;
        this.handler = function2;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // Negative kinds also reach the fallback branch.
        switch (this.kind) {
            case 0:
                return ExploreGroupMessageBubbleKt.dispatchMessageIdAction(message, callback, messageId, handler);
            case 1:
                return ExploreGroupMessageBubbleKt.dispatchMessageIdSelection(message, callback, messageId, handler);
            default:
                return ExploreGroupMessageBubbleKt.dispatchMessageIdFallback(message, callback, messageId, handler);
        }
    }
}
