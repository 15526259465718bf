/*
 * Adapter that carries one DefaultTrackSelector.Parameters and serves both as a per-group
 * TrackInfo factory and as a TrackSelector factory, forwarding the stored parameters to a static
 * helper in each case.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.transformer.ExoPlayerAssetLoader;

import java.util.List;

public final class TrackSelectorParamsFactory implements DefaultTrackSelector.TrackInfo.Factory, TrackSelector.Factory {
    public final DefaultTrackSelector.Parameters parameters;

    public TrackSelectorParamsFactory(DefaultTrackSelector.Parameters parameters) {
        this.parameters = parameters;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int index, TrackGroup trackGroup, int[] supports) {
        // The track-group index, the group and the support flags are handed on unchanged, along
        // with the stored parameters.
        return DefaultTrackSelector.b(this.parameters, index, trackGroup, supports);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.Factory
    public final TrackSelector createTrackSelector(Context context) {
        return ExoPlayerAssetLoader.Factory.a(this.parameters, context);
    }
}
