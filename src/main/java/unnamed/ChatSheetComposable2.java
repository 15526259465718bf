/*
 * Two-argument function that takes a Composer and an Integer change mask and calls one of two chat
 * sheet functions with the same captured text, selection callback, dismiss callback and two int
 * flags, returning that function's result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatSheetComposable2 implements Function2 {
    public final int flagB;
    public final int kind;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final String text;
    public final int flagA;

    public ChatSheetComposable2(String text, Function1 onSelect, Function0 onDismiss, int flagA, int flagB, int kind) {
        this.kind = kind;
        this.text = text;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        // Unboxing throws NullPointerException if the second argument is null and
        // ClassCastException if it is not an Integer.
        int changed = (Integer)changedArg;
        // Kind 0 selects showChatInputSheet; every other value selects groupCustomEmojiPicker.
        // Both receive the arguments in the same order, so moving a kind between the targets needs
        // no reordering.
        switch (kind) {
            case 0: {
                String text = this.text;
                Function1 onSelect = this.onSelect;
                Function0 onDismiss = this.onDismiss;
                int flagA = this.flagA;
                int flagB = this.flagB;
                return ChatScreenKt.showChatInputSheet(text, onSelect, onDismiss, flagA, flagB, composer, changed);
            }
        }
        String text = this.text;
        Function1 onSelect = this.onSelect;
        Function0 onDismiss = this.onDismiss;
        int flagA = this.flagA;
        int flagB = this.flagB;
        return EGChatSheetsKt.groupCustomEmojiPicker(text, onSelect, onDismiss, flagA, flagB, composer, changed);
    }
}
