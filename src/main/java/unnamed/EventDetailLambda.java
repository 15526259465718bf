/*
 * No-argument callback that hands its captured comment and mutable state to one of two comment
 * handlers of the event detail sheet, chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.EventCommentItem;
import com.lanrora.ui.screen.main.EventDetailSheetKt;

import kotlin.jvm.functions.Function0;

public final class EventDetailLambda implements Function0 {
    public final int kind;
    public final EventCommentItem item;
    public final MutableState state;

    public EventDetailLambda(final EventCommentItem item, final MutableState state, final int kind) {
        this.kind = kind;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls onCommentSelected; any other value calls onCommentReplySelected, so an
        // unexpected kind acts as a reply selection.
        switch (this.kind) {
            default: {
                return EventDetailSheetKt.onCommentReplySelected(this.item, this.state);
            }
            case 0: {
                return EventDetailSheetKt.onCommentSelected(this.item, this.state);
            }
        }
    }
}
