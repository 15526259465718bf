/*
 * Wraps a chat action as a no-argument Kotlin function: it holds a view model, a context, a text
 * and a mutable state, and on invoke passes all four to one of two ChatScreenKt functions chosen
 * by classId, returning that function's result.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.viewmodel.ChatViewModel;

import kotlin.jvm.functions.Function0;

public final class ChatActionLambda implements Function0 {
    public final int classId;
    public final String text;
    public final Context context;
    public final MutableState state;
    public final ChatViewModel viewModel;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 routes to openChatAttachment; every other value, not only 1, goes to
        // handleChatMessageClick with the same four arguments.
        switch (this.classId) {
            case 0:
                return ChatScreenKt.openChatAttachment(this.viewModel, this.context, this.text, this.state);
            default:
                return ChatScreenKt.handleChatMessageClick(this.viewModel, this.context, this.text, this.state);
        }
    }

    public ChatActionLambda(ChatViewModel chatViewModel, Context context, String text, MutableState state, int classId) {
        this.classId = classId;
        this.viewModel = chatViewModel;
        this.context = context;
        this.text = text;
        this.state = state;
    }
}
