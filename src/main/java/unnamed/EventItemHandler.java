/*
 * One-argument click callback holding an EventsViewModel and a MutableState. Invoke casts its
 * argument to EventItem and passes all three to one of two EventsScreenKt functions.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.EventItem;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.viewmodel.EventsViewModel;

import kotlin.jvm.functions.Function1;

public final class EventItemHandler implements Function1 {
    public final int variant;
    public final MutableState state;
    public final EventsViewModel viewModel;

    public EventItemHandler(EventsViewModel eventsViewModel, MutableState mutableState, int classId) {
        this.variant = classId;
        this.viewModel = eventsViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        MutableState mutableState = this.state;
        EventsViewModel eventsViewModel = this.viewModel;
        // The cast throws ClassCastException for a non-EventItem argument, while null passes
        // through to the callee.
        EventItem eventItem = (EventItem) obj;
        // Variant 0 calls onEventClick, and any other value calls EventsTabItemClick.
        return switch (i) {
            case 0:
                yield EventsScreenKt.onEventClick(eventsViewModel, mutableState, eventItem);
            default:
                yield EventsScreenKt.EventsTabItemClick(eventsViewModel, mutableState, eventItem);
        };
    }
}
