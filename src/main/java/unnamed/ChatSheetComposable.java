/*
 * Packs the arguments of a sheet's column content so Compose can call it later as a three-argument
 * function. The constructor captures the item list, title, dismiss callback, state holder and
 * selection callback, and invoke adds the column scope, composer and changed flags supplied during
 * composition. The kind set at construction chooses between the chat sheet and the group-chat
 * sheet, and both receive the captured values in the same order.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ChatSheetComposable implements Function3 {
    public final int kind;
    public final List items;
    public final String title;
    public final Function0 onDismiss;
    public final MutableState state;
    public final Function1 onSelect;

    public ChatSheetComposable(List items, String title, Function0 onDismiss, MutableState state, Function1 onSelect, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.onDismiss = onDismiss;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ColumnScope scope = (ColumnScope)obj;
                Composer composer = (Composer)composerArg;
                // The changed flags arrive boxed, and unboxing a null Integer here would throw
                // NullPointerException.
                int changed = (Integer)changedArg;
                return ChatScreenKt.chatSheetContent(this.items, this.title, this.onDismiss, this.state, this.onSelect, scope, composer, changed);
            // Any kind other than 0, not only 1, routes to the group-chat sheet.
            default:
                ColumnScope sheetScope = (ColumnScope)obj;
                Composer sheetComposer = (Composer)composerArg;
                int sheetChanged = (Integer)changedArg;
                return EGChatSheetsKt.groupChatSheetContent(this.items, this.title, this.onDismiss, this.state, this.onSelect, sheetScope, sheetComposer, sheetChanged);
        }
    }
}
