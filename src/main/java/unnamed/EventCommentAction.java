/*
 * Binds one event comment and a callback into a no-argument action for the event detail sheet.
 * Invoking it passes both to the reply handler when the selector is 0 and to the delete handler
 * for any other selector, returning whatever that handler returns.
 */
package unnamed;

import com.lanrora.data.model.EventCommentItem;
import com.lanrora.ui.screen.main.EventDetailSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventCommentAction implements Function0 {

    public final Function1 callback;

    public final EventCommentItem comment;

    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EventDetailSheetKt.onReplyClick(this.comment, this.callback);
            default:
                return EventDetailSheetKt.onCommentDelete(this.comment, this.callback);
        }
    }

    public EventCommentAction(EventCommentItem eventCommentItem, Function1 function1, int i) {
        this.selector = i;
        this.comment = eventCommentItem;
        this.callback = function1;
    }
}
