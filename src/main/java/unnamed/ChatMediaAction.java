/*
 * A zero-argument callback that holds a click handler and a ChatMessage and forwards both to one
 * of two static functions in MidiaDaConversaSheetKt, chosen by the variant.
 */
package unnamed;

import com.lanrora.data.model.ChatMessage;
import com.lanrora.ui.screen.chat.MidiaDaConversaSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatMediaAction implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final ChatMessage message;

    public ChatMediaAction(Function1 function1, ChatMessage chatMessage, int i) {
        this.variant = i;
        this.onClick = function1;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke() {
        ChatMessage chatMessage = this.message;
        Function1 function1 = this.onClick;
        // Variant 0 calls invokeLinhaClick; any other value calls onMiniaturaClicked.
        switch (this.variant) {
            case 0:
                return MidiaDaConversaSheetKt.invokeLinhaClick(function1, chatMessage);
            default:
                return MidiaDaConversaSheetKt.onMiniaturaClicked(function1, chatMessage);
        }
    }
}
