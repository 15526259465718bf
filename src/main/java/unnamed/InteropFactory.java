/*
 * Combines static helpers with one class that implements six unrelated callback interfaces. The
 * statics read Insets sides, return framework classes such as SelectGesture or WindowMetrics, read
 * Build.SOC_MANUFACTURER, set a cutout mode, or build and throw exceptions whose message is a
 * prefix string followed by values. Each instance method forwards to a single library call, except
 * transform, which builds an AppIdProvider from the container's AppLogger set and a lazily created
 * shared WrapperHolder.
 */
package unnamed;

import android.graphics.Insets;
import android.media.metrics.MediaItemInfo;
import android.os.Build;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.media3.effect.HardwareBufferFrame;
import androidx.media3.effect.SyncFenceCompat;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.transformer.EncoderSelector;
import androidx.media3.transformer.EncoderWriterHardwareBufferQueue;

import java.io.IOException;
import java.util.Set;

public final class InteropFactory implements Function, ResultTransformer, TrackSelector.InvalidationListener, DrmSessionManager.DrmSessionReference, EncoderSelector, HardwareBufferFrame.ReleaseCallback {
    public static int getInsetLeft(Insets insets) {
        return insets.left;
    }

    /**
     * A plain cast: a non-null argument that is not a MediaItemInfo throws ClassCastException.
     */
    public static MediaItemInfo asMediaItemInfo(Object obj) {
        return (MediaItemInfo) obj;
    }

    public static Class selectGestureClass() {
        return SelectGesture.class;
    }

    public static String getSocManufacturer() {
        return Build.SOC_MANUFACTURER;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    /**
     * The message is str, then obj, then i as one char. For example, str "size ", obj 3 and i 41
     * give "size 3)". This method never returns normally.
     */
    public static void throwWithChar(Object obj, int i, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append((char) i).toString().toString());
    }

    /**
     * Checked variant: throws an IOException whose message is str followed by obj.
     */
    public static void throwIoException(Object obj, String str) throws IOException {
        throw new IOException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * The message order is str, then obj, then obj2.
     */
    public static void throwWithTwoParts(Object obj, String str, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString().toString());
    }

    /**
     * Throws TypedException with the message and a second argument of 0.
     */
    public static void throwTyped(String str) {
        throw new TypedException(str, 0);
    }

    /**
     * Keeps th as the cause, so its stack trace stays attached to the SecurityException.
     */
    public static void throwSecurity(String str, Object obj, Throwable th) {
        throw new SecurityException(new StringBuilder(str).append(obj).toString(), th);
    }

    public static int getInsetTop(Insets insets) {
        return insets.top;
    }

    public static Class deleteRangeGestureClass() {
        return DeleteRangeGesture.class;
    }

    /**
     * Throws an IllegalStateException whose message is str followed by obj.
     */
    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString().toString());
    }

    public static int getInsetRight(Insets insets) {
        return insets.right;
    }

    public static Class deleteGestureClass() {
        return DeleteGesture.class;
    }

    public static int getInsetBottom(Insets insets) {
        return insets.bottom;
    }

    public static Class selectRangeGestureClass() {
        return SelectRangeGesture.class;
    }

    public static Class windowMetricsClass() {
        return WindowMetrics.class;
    }

    /**
     * The argument must be a DynamicRange; each call builds a new DefaultSurfaceProcessor.
     */
    @Override
    public Object apply(Object obj) {
        return new DefaultSurfaceProcessor((DynamicRange) obj);
    }

    /**
     * Asks the container for the set registered under the AppLogger key and pairs it with the one
     * shared WrapperHolder.
     */
    @Override
    public Object transform(uc componentContainer) {
        Set set = componentContainer.e(ComponentKeys.of(AppLogger.class));
        // Lazily creates the shared holder with double-checked locking
        WrapperHolder wrapperHolder = WrapperHolder.instance;
        // The re-read inside the lock makes a thread that waited on the lock use the holder
        // another thread just created, rather than replacing it.
        if (wrapperHolder == null) {
            synchronized (WrapperHolder.class) {
                wrapperHolder = WrapperHolder.instance;
                if (wrapperHolder == null) {
                    wrapperHolder = new WrapperHolder(0);
                    WrapperHolder.instance = wrapperHolder;
                }
            }
        }
        return new AppIdProvider(set, wrapperHolder);
    }

    /**
     * This override and the ones below keep no state; each forwards to a single library call.
     */
    @Override
    public void onTrackSelectionsInvalidated() {
        DownloadHelper.a();
    }

    /**
     * One of two release overloads: this no-argument one serves the DRM session reference, and the
     * one below serves hardware buffer frames and takes a fence.
     */
    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.b();
    }

    /**
     * Delegates the encoder lookup for the given string to EncoderSelector.d.
     */
    @Override
    public EncoderInfoList selectEncoderInfos(String str) {
        return EncoderSelector.d(str);
    }

    @Override
    public void release(SyncFenceCompat syncFenceCompat) {
        EncoderWriterHardwareBufferQueue.a(syncFenceCompat);
    }
}
