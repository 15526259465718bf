/*
 * Composable lambda whose kind picks the body: kind 0 calls ChatScreenKt.chatListSheetContent and
 * any other kind calls EGChatSheetsKt.groupListSheetContent. Each gets the stored list and state,
 * plus the composer and changed flags that invoke receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChatSheetContent implements Function2 {
    public final int kind;
    public final List items;
    public final MutableState state;

    public ChatSheetContent(List items, MutableState state, int i) {
        this.kind = i;
        this.items = items;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // obj2 must be a boxed Integer; a null throws on unboxing.
                return ChatScreenKt.chatListSheetContent(this.items, this.state, (Composer) obj, ((Integer) obj2).intValue());
            }
            default: {
                return EGChatSheetsKt.groupListSheetContent(this.items, this.state, (Composer) obj, ((Integer) obj2).intValue());
            }
        }
    }
}
