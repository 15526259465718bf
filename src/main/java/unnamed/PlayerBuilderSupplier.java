/*
 * On get, returns the result of one of four builder factories, chosen by mode and all fed the same
 * captured LoadControl.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.transformer.CompositionPlayer;

public final class PlayerBuilderSupplier implements l53 {

    @Override
    public final Object get() {
        // Mode 0 uses CompositionPlayer.Builder, mode 1 uses DefaultPreloadManager.Builder, mode 2
        // uses ExoPlayer.Builder.g, and any other value uses ExoPlayer.Builder.v.
        return (mode != 0 ? (mode != 1 ? mode != 2 ? ExoPlayer.Builder.v(loadControl) : ExoPlayer.Builder.g(loadControl) : DefaultPreloadManager.Builder.c(loadControl)) :
                CompositionPlayer.Builder.e(loadControl));
    }

    public final LoadControl loadControl;
    public final int mode;
    public PlayerBuilderSupplier(LoadControl loadControl, int mode) {
        this.mode = mode;
        this.loadControl = loadControl;
    }
}
