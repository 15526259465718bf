/*
 * Listener-set event that carries one preload error and, for each listener it is invoked on,
 * passes that error to one of two BasePreloadManager helpers chosen by a stored code.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class PreloadErrorEvent implements ListenerSet.Event {
    public final int type;
    public final PreloadException error;

    public PreloadErrorEvent(PreloadException error, int type) {
        this.type = type;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.type) {
            case 0 -> BasePreloadManager.b(this.error, (PreloadManagerListener) listener);
            default -> BasePreloadManager.g(this.error, (PreloadManagerListener) listener);
        }
    }
}
