/*
 * Listener-set event that carries an event time and media load data. When dispatched, it passes
 * both, with each AnalyticsListener, to one of two DefaultAnalyticsCollector helpers chosen by
 * index.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MediaLoadEvent implements ListenerSet.Event {
    public final int index;

    public final AnalyticsListener.EventTime eventTime;

    public final MediaLoadData data;

    public MediaLoadEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.index = i;
        this.eventTime = eventTime;
        this.data = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        MediaLoadData mediaLoadData = this.data;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (this.index) {
            case 0:
                DefaultAnalyticsCollector.I(eventTime, mediaLoadData, analyticsListener);
                break;
            default:
                DefaultAnalyticsCollector.q0(eventTime, mediaLoadData, analyticsListener);
                break;
        }
    }
}
