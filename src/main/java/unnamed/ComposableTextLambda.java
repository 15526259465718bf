/*
 * Holds the arguments of a labelled toggle row so Compose can recompose it on one of four screens,
 * picked by variant, given only a Composer and a change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.main.SwipeCardDeckKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableTextLambda implements Function2 {
    public final int variant;
    public final String text;
    /**
     * The two flags and the action reach every callee in the same order, so one captured set of
     * values suits all four rows.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 action;
    public final int changed;

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Variants 0, 1 and 2 map to the chat, events and profile editor rows; any other value,
        // for example 3, falls through to the swipe card row after the switch.
        switch (this.variant) {
            case 0: {
                return ChatScreenKt.chatToggleRowRestart(this.text, this.firstFlag, this.secondFlag, this.action, this.changed, (Composer)p0, ((Integer)p1).intValue());
            }
            case 1: {
                return EventsScreenKt.eventToggleRowRestart(this.text, this.firstFlag, this.secondFlag, this.action, this.changed, (Composer)p0, ((Integer)p1).intValue());
            }
            case 2: {
                return ProfileHeroSwipeEditorKt.heroToggleRowRestart(this.text, this.firstFlag, this.secondFlag, this.action, this.changed, (Composer)p0, ((Integer)p1).intValue());
            }
        }
        return SwipeCardDeckKt.swipeToggleRowRestart(this.text, this.firstFlag, this.secondFlag, this.action, this.changed, (Composer)p0, ((Integer)p1).intValue());
    }

    public ComposableTextLambda(String text, boolean firstFlag, boolean secondFlag, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = action;
        this.changed = changed;
    }
}
