/*
 * Packs an analytics event time, a window index and a boolean so that a ListenerSet can deliver
 * them later to each AnalyticsListener it holds. When invoke runs, the mode field chooses which
 * DefaultAnalyticsCollector static helper receives the four values.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsListenerEvent implements ListenerSet.Event {
    /**
     * Chooses the branch taken in invoke. The three-argument constructor always sets it to 1.
     */
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int windowIndex;

    /**
     * This shorter constructor fixes mode at 1, so invoke always goes to i0. The four-argument
     * constructor accepts any mode.
     */
    public AnalyticsListenerEvent(AnalyticsListener.EventTime eventTime,
                                  int windowIndex, boolean flag) {
        mode = 1;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.flag = flag;
    }

    public AnalyticsListenerEvent(AnalyticsListener.EventTime eventTime,
                                  int windowIndex,
                                  int mode,
                                  boolean flag) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.flag = flag;
        this.windowIndex = windowIndex;
    }

    @Override
    public void invoke(Object listener) {
        // Modes 0 and 1 each have their own helper, and every other value, negatives included,
        // goes to G. The cast throws ClassCastException if the set passes something that is not an
        // AnalyticsListener.
        switch (mode) {
            case 0 -> {
                var listener1 = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.n0(eventTime, windowIndex, flag, listener1);
            }
            case 1 -> {
                var listener1 = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.i0(eventTime, windowIndex, flag, listener1);
            }
            default -> {
                var listener1 = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.G(eventTime, windowIndex, flag, listener1);
            }
        }
    }
}
