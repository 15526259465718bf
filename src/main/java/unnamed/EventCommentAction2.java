/*
 * A no-argument action bound to one comment item and two MutableState holders; kind 0 forwards
 * them to EventDetailSheetKt.onCommentAction and any other kind to EventDetailSheetKt.editComment.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.EventCommentItem;
import com.lanrora.ui.screen.main.EventDetailSheetKt;

import kotlin.jvm.functions.Function0;

public final class EventCommentAction2 implements Function0 {
    public final int kind;
    public final EventCommentItem comment;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * The two states are stored in the order given and passed to either callee in that same order,
     * so swapping them here swaps them in the call.
     */
    public EventCommentAction2(EventCommentItem eventCommentItem, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.comment = eventCommentItem;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EventCommentItem eventCommentItem = this.comment;
                MutableState mutableState = this.firstState;
                return EventDetailSheetKt.onCommentAction(eventCommentItem, mutableState, this.secondState);
            default:
                EventCommentItem editedItem = this.comment;
                MutableState editState = this.firstState;
                return EventDetailSheetKt.editComment(editedItem, editState, this.secondState);
        }
    }
}
