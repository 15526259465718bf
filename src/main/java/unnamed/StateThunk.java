/*
 * Pairs a MutableState with a State. When invoked with no arguments, it passes both, the
 * MutableState first, to one of five screen functions chosen by kind and returns that function's
 * result.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;

import kotlin.jvm.functions.Function0;

public final class StateThunk implements Function0 {
    public final int kind;
    public final MutableState mutableState;
    public final State state;

    /**
     * Both constructors fill the same two fields and differ only in parameter order, so callers
     * can supply the pair either way round.
     */
    public StateThunk(MutableState mutableState, State state, int kind) {
        this.kind = kind;
        this.mutableState = mutableState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 go to the chat and main screens, 2 and 3 to two media editor functions,
        // and any other value to bindSelectionState.
        switch (kind) {
            case 0: {
                State state = this.state;
                return ChatScreenKt.onChatStateAction(mutableState, state);
            }
            case 1: {
                State state = this.state;
                return MainScreenKt.onMainStateAction(mutableState, state);
            }
            case 2:
                return MediaStudioEditorKt.onEditorStateAction(mutableState, this.state);
            case 3:
                return MediaStudioEditorKt.onEditorStateChange(mutableState, this.state);
            default: {
                State state = this.state;
                return MomentFeedContentKt.bindSelectionState(mutableState, state);
            }
        }
    }

    public StateThunk(State state, MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = state;
        this.mutableState = mutableState;
    }
}
