/*
 * A zero-argument callback that holds two State values, three MutableState holders and an index,
 * and forwards all six unchanged to one of three MediaStudioEditorKt functions selected by the
 * variant.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.media.MediaStudioEditorKt;

import kotlin.jvm.functions.Function0;

public final class MediaStudioAction implements Function0 {

    public final int variant;

    public final State firstState;

    public final int index;

    public final MutableState firstMutableState;

    public final MutableState secondMutableState;

    public final State secondState;

    public final MutableState thirdMutableState;

    /**
     * The variant is the last parameter, after the six captured values; callers must keep this
     * order.
     */
    public MediaStudioAction(State state, int i, MutableState mutableState, MutableState mutableState2, State state2, MutableState mutableState3, int i2) {
        this.variant = i2;
        this.firstState = state;
        this.index = i;
        this.firstMutableState = mutableState;
        this.secondMutableState = mutableState2;
        this.secondState = state2;
        this.thirdMutableState = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        State state = this.firstState;
        MutableState mutableState = this.firstMutableState;
        MutableState mutableState2 = this.secondMutableState;
        MutableState mutableState3 = this.thirdMutableState;
        State state2 = this.secondState;
        // Each call passes firstState, index, firstMutableState, secondMutableState, secondState,
        // thirdMutableState, which follows the constructor's order rather than the order of the
        // field declarations.
        int i2 = this.index;
        // Variant 0 calls onEditorItemSelected and 1 calls onEditorItemChanged; any other value
        // calls onEditorItemReset.
        switch (i) {
            case 0:
                return MediaStudioEditorKt.onEditorItemSelected(state, i2, mutableState, mutableState2, state2, mutableState3);
            case 1:
                return MediaStudioEditorKt.onEditorItemChanged(state, i2, mutableState, mutableState2, state2, mutableState3);
            default:
                return MediaStudioEditorKt.onEditorItemReset(state, i2, mutableState, mutableState2, state2, mutableState3);
        }
    }
}
