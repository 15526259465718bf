/*
 * Single-argument callback that takes a text value and passes it, with the captured chat view
 * model, room id and shared MutableState, to one of two chat screen handlers, returning that
 * handler's result.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.viewmodel.ChatViewModel;

import kotlin.jvm.functions.Function1;

public final class ChatInputCallback implements Function1 {
    public final int kind;
    public final MutableState state;
    public final ChatViewModel viewModel;
    public final String roomId;

    public ChatInputCallback(ChatViewModel chatViewModel, String roomId, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = chatViewModel;
        this.roomId = roomId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        MutableState state = this.state;
        String roomId = this.roomId;
        ChatViewModel chatViewModel = this.viewModel;
        // The cast runs before the switch, so a non-String argument throws ClassCastException
        // whatever the kind; null passes the cast.
        String text = (String)value;
        // Only kind 0 goes to onTextEdited; all other kinds go to handleTypingUpdate.
        switch (kind) {
            case 0: {
                return ChatScreenKt.onTextEdited(chatViewModel, roomId, state, text);
            }
        }
        return ChatScreenKt.handleTypingUpdate(chatViewModel, roomId, state, text);
    }
}
