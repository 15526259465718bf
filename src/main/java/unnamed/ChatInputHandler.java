/*
 * Adapts a one-argument Kotlin function to two chat actions on one view model: invoke casts its
 * argument to String and, by kind, either sends it as a text message or passes it on as the
 * changed input text.
 */
package unnamed;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.viewmodel.ChatViewModel;

import kotlin.jvm.functions.Function1;

public final class ChatInputHandler implements Function1 {
    public final int kind;
    public final ChatViewModel viewModel;

    public ChatInputHandler(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String)value;
        switch (this.kind) {
            case 0:
                return ChatScreenKt.sendTextMessage(this.viewModel, text);
            // Every kind other than 0 lands here, so only kind 0 sends the text.
            default:
                return ChatScreenKt.onMessageChanged(this.viewModel, text);
        }
    }
}
