/*
 * Zero-argument callback that captures a text, an enabled flag, another Function0 and a
 * MutableState. On invoke it hands all four, in that order, to a chat or group-message text-action
 * function chosen by the variant.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageContentKt;

import kotlin.jvm.functions.Function0;

public final class TextActionSupplier implements Function0 {
    public final int variant;
    public final Function0 action;
    public final boolean enabled;
    public final MutableState state;
    public final String text;

    /**
     * Parameters arrive as text, enabled, action, state, matching the order later passed to both
     * callees.
     */
    public TextActionSupplier(String textSource, boolean enabledSource, Function0 actionSource, MutableState stateSource, int classId) {
        this.variant = classId;
        this.text = textSource;
        this.enabled = enabledSource;
        this.action = actionSource;
        this.state = stateSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Function0 function0 = this.action;
        MutableState mutableState = this.state;
        // Variant 0 calls the ChatScreenKt function, and any other value calls the
        // ExploreGroupMessageContentKt one.
        return switch (i) {
            case 0 -> {
                yield ChatScreenKt.onChatTextAction(this.text, this.enabled, function0, mutableState);
            }
            default -> {
                yield ExploreGroupMessageContentKt.onGroupMessageTextAction(this.text, this.enabled, function0, mutableState);
            }
        };
    }
}
