/*
 * Runnable that calls one of three static PreloadMediaSource helpers on a captured source, chosen
 * by kind.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadTask implements Runnable {
    public final int kind;
    public final PreloadMediaSource source;

    public PreloadTask(PreloadMediaSource preloadMediaSource, int i) {
        this.kind = i;
        this.source = preloadMediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PreloadMediaSource preloadMediaSource = this.source;
        // Kind 0 runs b and kind 1 runs c; any other kind runs d.
        switch (i) {
            case 0:
                PreloadMediaSource.b(preloadMediaSource);
                return;
            case 1:
                PreloadMediaSource.c(preloadMediaSource);
                return;
            default:
                PreloadMediaSource.d(preloadMediaSource);
                return;
        }
    }
}
