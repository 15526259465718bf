/*
 * Holds three untyped values and a flag and serves two unrelated callbacks from them: a future
 * resolver for deferrable surfaces and a track-info factory for track selection. What the fields
 * hold depends on which callback the instance was built for. Each method casts the fields to its
 * own types, so calling the method that does not match the stored values fails on a cast.
 */
package unnamed;

import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Shared holder of captured values; each interface method reads them as its own types.
 */
public final class CapturedTrackFactory implements DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;

    public CapturedTrackFactory(Object first, Object second, Object third, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Reads first as the surfaces future, second as an executor and third as the surface
        // collection. It passes them, with the flag and completer, to DeferrableSurfaces.a and
        // returns its result.
        SurfacesFuture future = (SurfacesFuture) this.first;
        Executor executor = (Executor) this.second;
        Collection surfaces = (Collection) this.third;
        return DeferrableSurfaces.a(future, executor, flag, surfaces, completer);
    }

    @Override
    public List create(int rendererIndex, TrackGroup group, int[] formatSupport) {
        // Reads first as the selector, second as its parameters and third as an int array. It
        // passes them, with the flag and all three call arguments, to DefaultTrackSelector.a and
        // returns its result.
        DefaultTrackSelector selector = (DefaultTrackSelector) this.first;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.second;
        int[] values = (int[]) this.third;
        return DefaultTrackSelector.a(selector, parameters, flag, values, rendererIndex, group, formatSupport);
    }
}
