/*
 * Adapts one object to many Android and media library callback and factory interfaces by
 * forwarding each callback to a static helper. Where an interface has several helpers, the variant
 * field chooses among them. getConstructor and getGainFactorAt are the only methods that read
 * variant; every other override forwards the same way for every instance. Static helpers cast an
 * Object to platform credential, graphics and view types. Two more helpers build an
 * IllegalStateException message from a prefix and a value and throw it.
 */
package unnamed;

import android.content.Context;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialResponse;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.graphics.HardwareBufferRenderer;
import android.hardware.SyncFence;
import android.view.ContentInfo;
import android.view.SurfaceView;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.adapter.CoroutineAdaptersKt;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Metadata;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.CueGroup;
import androidx.media3.effect.DebugViewShaderProgram;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.transformer.DefaultDecoderFactory;

import java.lang.reflect.Constructor;
import java.util.List;

public final class AndroidApiAdapter
        implements Function,
        DebugViewProvider,
        GlShaderProgram.ErrorListener,
        DefaultDecoderFactory.Listener,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        DefaultGainProvider.FadeProvider, TrackSelector.InvalidationListener,
        TrackSelector.Factory, TextOutput, MetadataOutput {
    /**
     * Set once in the constructor; only getConstructor and getGainFactorAt branch on it.
     */
    public final int variant;

    public AndroidApiAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * Each as… helper is a plain cast: a null value comes back as null, and a value of another
     * type throws ClassCastException.
     */
    public static CreateCredentialException asCreateCredentialException(Object value) {
        return (CreateCredentialException) value;
    }

    public static CreateCredentialResponse asCreateCredentialResponse(Object value) {
        return (CreateCredentialResponse) value;
    }

    public static GetCredentialException asGetCredentialException(Object value) {
        return (GetCredentialException) value;
    }

    public static GetCredentialResponse asGetCredentialResponse(Object value) {
        return (GetCredentialResponse) value;
    }

    public static HardwareBufferRenderer asHardwareBufferRenderer(Object value) {
        return (HardwareBufferRenderer) value;
    }

    public static SyncFence asSyncFence(Object value) {
        return (SyncFence) value;
    }

    public static ContentInfo asContentInfo(Object value) {
        return (ContentInfo) value;
    }

    public static void throwInvalidState(
            Object value,
            String prefix
    ) {
        // The message is prefix, then value, then a closing single quote, so throwInvalidState(7,
        // "Unknown id '") throws with "Unknown id '7'".
        String message = (new StringBuilder(prefix)).append(value).append('\'').toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwInvalidStateWithValue(
            Object value,
            String prefix,
            Object suffix
    ) {
        // Unlike throwInvalidState, the tail is the caller's suffix; StringBuilder appends a null
        // value or suffix as the text null.
        String message = (new StringBuilder(prefix)).append(value).append(suffix).toString();
        throw (new IllegalStateException(message.toString()));
    }

    @Override
    public Object apply(Object input) {
        return CoroutineAdaptersKt.c(input);
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    @Override
    public void onError(VideoFrameProcessingException exception) {
        DebugViewShaderProgram.c(exception);
    }

    @Override
    public void onCodecInitialized(String codecName, List initializationData) {
        DefaultDecoderFactory.Builder.a(codecName, initializationData);
    }

    @Override
    public Constructor getConstructor() {
        // Only variant 16 selects helper b; every other value, including 0, falls to helper c.
        switch (this.variant) {
            case 16:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override
    public float getGainFactorAt(long position, long duration) {
        // Variants 18, 19 and 20 select helpers d, c and b; any other value, such as 0 or 16, uses
        // helper a.
        switch (this.variant) {
            case 18:
                return DefaultGainProvider.d(position, duration);
            case 19:
                return DefaultGainProvider.c(position, duration);
            case 20:
                return DefaultGainProvider.b(position, duration);
            default:
                return DefaultGainProvider.a(position, duration);
        }
    }

    @Override
    public TrackSelector createTrackSelector(Context context) {
        // A new DefaultTrackSelector is built on each call, so callers of this factory never share
        // a selector.
        return new DefaultTrackSelector(context);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        DefaultPreloadManager.l();
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        DefaultRendererCapabilitiesList.Factory.b(cueGroup);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        DefaultRendererCapabilitiesList.Factory.a(metadata);
    }
}
