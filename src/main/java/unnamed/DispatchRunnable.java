/*
 * Packages a target object and a long time value as a Runnable so the call can run later. Variant
 * 0 treats the target as an audio event dispatcher; any other variant treats it as a
 * PreloadMediaSource.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class DispatchRunnable implements Runnable {
    public final int variant;
    /**
     * The target's actual type must match the variant, because run casts it and a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    public final long time;

    public DispatchRunnable(Object obj, long j, int i) {
        this.variant = i;
        this.target = obj;
        this.time = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) this.target, this.time);
                return;
            default:
                PreloadMediaSource.e((PreloadMediaSource) this.target, this.time);
                return;
        }
    }
}
