/*
 * Delivers one stored media load event to a listener. The dispatcher, payload, load data and kind
 * are fixed at construction, and each accept call forwards them, with the listener it is given, to
 * one of three EventDispatcher static helpers.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaLoadEventConsumer implements Consumer {
    public final int kind;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    /**
     * Typed as Object because kinds 0 and 1 expect a LoadEventInfo, while every other kind expects
     * a MediaPeriodId.
     */
    public final Object loadInfo;
    public final MediaLoadData mediaLoadData;

    public MediaLoadEventConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, Object obj, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.eventDispatcher = eventDispatcher;
        this.loadInfo = obj;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        Object obj2 = this.loadInfo;
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
        // The argument must be a MediaSourceEventListener. One consumer can be applied to many
        // listeners in turn, and each of them receives the same event data.
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
        switch (i) {
            case 0:
                MediaSourceEventListener.EventDispatcher.f(eventDispatcher, (LoadEventInfo) obj2, mediaLoadData, mediaSourceEventListener);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.g(eventDispatcher, (LoadEventInfo) obj2, mediaLoadData, mediaSourceEventListener);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.d(eventDispatcher, (MediaSource.MediaPeriodId) obj2, mediaLoadData, mediaSourceEventListener);
                return;
        }
    }
}
