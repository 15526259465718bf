/*
 * Zero-argument callback that, on each invoke, hands its stored state holder and boolean to one of
 * four screen functions and returns what that function returns; it never reads or writes the state
 * itself.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.auth.RegisterAccountScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;

import kotlin.jvm.functions.Function0;

// One class serving several state-updating lambdas; the selector picks the body.
public final class BooleanStateAction implements Function0 {

    /**
     * Chooses the branch in invoke: 0, 1 and 2 go to the three chat-screen functions, and every
     * other value, negatives included, goes to the registration-screen handler.
     */
    public final int selector;
    public final boolean enabled;
    public final MutableState state;

    /**
     * Parameter order differs from field order: selector, then state, then flag.
     */
    public BooleanStateAction(int selector, MutableState mutableState, boolean enabled) {
        this.selector = selector;
        this.enabled = enabled;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.selector) {
            case 0: {
                boolean enabled = this.enabled;
                return ExploreGroupChatScreenKt.updateExpandedState(this.state, enabled);
            }
            case 1: {
                boolean enabled = this.enabled;
                return ExploreGroupChatScreenKt.setExpandedState(this.state, enabled);
            }
            case 2: {
                boolean enabled = this.enabled;
                return ExploreGroupChatScreenKt.setStateFromBoolean(this.state, enabled);
            }
            // Catch-all branch, so a new selector needs its own case placed above it.
            default: {
                boolean enabled = this.enabled;
                return RegisterAccountScreenKt.onFieldFocusChanged(this.state, enabled);
            }
        }
    }
}
