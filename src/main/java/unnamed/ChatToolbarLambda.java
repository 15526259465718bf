/*
 * Holds the arguments for one chat toolbar item and, when called with a Composer and an Integer,
 * forwards them to one of two renderers: ChatScreenKt for classId 0 and EGChatToolbarsKt for every
 * other classId. Both renderers get the same seven captured values in the same order, so a caller
 * switches renderer only through the id given to the constructor.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatToolbarsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatToolbarLambda implements Function2 {
    public final int classId;
    public final String text;
    public final boolean enabled;
    public final long id;
    public final int tint;
    public final Function0 onClick;
    public final int paddingStart;
    public final int paddingEnd;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be a boxed Integer; a null throws NullPointerException on unboxing and
                // any other type throws ClassCastException, both before the renderer runs.
                int intValue = (Integer) p2;
                return ChatScreenKt.renderChatToolbarItem(this.text, this.enabled, this.id, this.tint, this.onClick, this.paddingStart, this.paddingEnd, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return EGChatToolbarsKt.renderGroupToolbarItem(this.text, this.enabled, this.id, this.tint, this.onClick, this.paddingStart, this.paddingEnd, composer, intValue);
            }
        }
    }

    public ChatToolbarLambda(String text, boolean enabled, long id, int tint, Function0 onClick, int paddingStart, int paddingEnd, int classId) {
        this.classId = classId;
        this.text = text;
        this.enabled = enabled;
        this.id = id;
        this.tint = tint;
        this.onClick = onClick;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }
}
