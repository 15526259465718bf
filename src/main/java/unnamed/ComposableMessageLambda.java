/*
 * Captures a text, a callback, a modifier and two flag integers so Compose can re-run one of two
 * text composables, chosen by variant, given only the Composer and a change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.chat.ExploreGroupMessageContentKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableMessageLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Function1 callback;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Variant 0 restarts the group message text; any other value restarts the moment feed
        // text, with identical arguments in the same order and the Integer in p1 unboxed first.
        switch (this.variant) {
            case 0: {
                return ExploreGroupMessageContentKt.groupMessageTextRestart(this.text, this.callback, this.modifier, this.changed, this.defaultFlags, (Composer)p0, ((Integer)p1).intValue());
            }
            default: {
                return MomentFeedContentKt.momentTextRestart(this.text, this.callback, this.modifier, this.changed, this.defaultFlags, (Composer)p0, ((Integer)p1).intValue());
            }
        }
    }

    public ComposableMessageLambda(String text, Function1 callback, Modifier modifier, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
