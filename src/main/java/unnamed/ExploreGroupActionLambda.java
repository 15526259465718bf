/*
 * Defers one of two explore-group chat actions on a message until the lambda runs with no
 * arguments. Kind 0 calls toggleMessageSelection and every other kind calls
 * onMessageReplySelected. Both receive the same message and the two MutableState holders, in the
 * order they were given to the constructor.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.ExploreGroupMessage;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;

import kotlin.jvm.functions.Function0;

public final class ExploreGroupActionLambda implements Function0 {
    public final int kind;
    public final ExploreGroupMessage message;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * The two states are passed through in constructor order, so swapping them at the call site
     * swaps them for both actions.
     */
    public ExploreGroupActionLambda(ExploreGroupMessage message, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.message = message;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        MutableState secondState = this.secondState;
        MutableState firstState = this.firstState;
        ExploreGroupMessage message = this.message;
        switch (kind) {
            case 0:
                return ExploreGroupChatScreenKt.toggleMessageSelection(message, firstState, secondState);
            default:
                return ExploreGroupChatScreenKt.onMessageReplySelected(message, firstState, secondState);
        }
    }
}
