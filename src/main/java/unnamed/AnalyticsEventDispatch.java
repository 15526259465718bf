/*
 * Carries one analytics event's time, media format and decoder-reuse evaluation so a ListenerSet
 * can deliver the event to each listener. The variant picks which of two static
 * DefaultAnalyticsCollector callbacks receives the stored values along with the listener.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    /**
     * Variant 0 selects DefaultAnalyticsCollector.x; every other value, negatives included, falls
     * through to DefaultAnalyticsCollector.l.
     */
    public final int variant;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int i) {
        this.variant = i;
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The listener set supplies each listener as obj, so anything that is not an
                // AnalyticsListener fails this cast with ClassCastException.
                DefaultAnalyticsCollector.x(this.eventTime, this.format, this.decoderReuseEvaluation, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.l(this.eventTime, this.format, this.decoderReuseEvaluation, (AnalyticsListener) obj);
                return;
        }
    }
}
