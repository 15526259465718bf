/*
 * No-argument action that passes a captured MutableIntState and MutableState to one of three
 * handlers chosen by kind and returns that handler's result.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.screen.main.MainScreenKt;

import kotlin.jvm.functions.Function0;

public final class MainScreenAction implements Function0 {
    public final int kind;
    public final MutableIntState intStateA;
    public final MutableState stateA;

    public MainScreenAction(MutableIntState intState, MutableState state, int kind) {
        this.kind = kind;
        this.intStateA = intState;
        this.stateA = state;
    }

    /**
     * Fixes kind 2, which no case names, so invoke() takes the default branch and
     * launchCameraCapture.
     */
    public MainScreenAction(MutableIntState intState, MutableState state) {
        this.kind = 2;
        this.intStateA = intState;
        this.stateA = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                MutableState state = this.stateA;
                MutableIntState intState = this.intStateA;
                return MediaStudioCameraKt.launchCameraCapture(intState, state);
            }
            case 1: {
                return MainScreenKt.syncMainScreenState(this.intStateA, this.stateA);
            }
            // Case 0 is empty and ends the switch, so control drops to syncMainScreenIntState
            // below; the default label comes first but still matches only values other than 0 and
            // 1.
            case 0: 
        }
        return MainScreenKt.syncMainScreenIntState(this.intStateA, this.stateA);
    }
}
