/*
 * Two-argument function that takes a Composer and an Integer change mask and calls one of three
 * showtime composables with the captured EventShowtime and long key, chosen by kind, returning the
 * callee's result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.data.model.EventShowtime;
import com.lanrora.ui.screen.main.EventDetailSheetKt;
import com.lanrora.ui.screen.main.EventsScreenKt;

import kotlin.jvm.functions.Function2;

public final class EventShowtimeComposable implements Function2 {
    public final int kind;
    public final EventShowtime showtime;
    public final long key;

    /**
     * Fixes kind 0; its parameters come showtime first and key second, the reverse of the
     * three-argument constructor below.
     */
    public EventShowtimeComposable(EventShowtime eventShowtime, long key) {
        this.kind = 0;
        this.showtime = eventShowtime;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Kind 0 calls ShowtimeSelectionRow, kind 1 ShowtimeItem, and any other value showtimeRow;
        // every target takes the key before the showtime.
        switch (kind) {
            case 0: {
                EventShowtime eventShowtime = this.showtime;
                long key = this.key;
                return EventDetailSheetKt.ShowtimeSelectionRow(key, eventShowtime, composer, changed);
            }
            case 1: {
                EventShowtime eventShowtime = this.showtime;
                long key = this.key;
                return EventDetailSheetKt.ShowtimeItem(key, eventShowtime, composer, changed);
            }
        }
        EventShowtime eventShowtime = this.showtime;
        long key = this.key;
        return EventsScreenKt.showtimeRow(key, eventShowtime, composer, changed);
    }

    public EventShowtimeComposable(long key, EventShowtime eventShowtime, int kind) {
        this.kind = kind;
        this.key = key;
        this.showtime = eventShowtime;
    }
}
