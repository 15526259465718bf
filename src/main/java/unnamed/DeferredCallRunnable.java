/*
 * Packs a deferred call into a Runnable: a constructor stores a target object and an integer code,
 * and run() later uses the code to pick one static helper or instance method and applies it to the
 * target, cast to the type that case expects. One class thus covers many small tasks, each told
 * apart only by its code. Nothing is checked when the object is built, so a code paired with the
 * wrong kind of target fails only when run() executes. run() may be called more than once, and
 * each time it dispatches on the same code and target.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.activity.FullyDrawnReporter;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.effect.GlShaderProgramFrameProcessor;
import androidx.media3.effect.GlTextureFrame;
import androidx.media3.effect.MultipleInputVideoGraph;
import androidx.media3.effect.SurfaceHolderHardwareBufferFrameQueue;
import androidx.media3.exoplayer.MetadataRetrieverInternal;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.work.ListenableFutureKt;

import com.amplifyframework.ui.liveness.media.LivenessVideoEncoder;

import java.util.ArrayDeque;

import kotlinx.coroutines.Job;

import org.maplibre.android.snapshotter.MapSnapshotter;

public final class DeferredCallRunnable implements Runnable {
    /**
     * Selects the action in run(): 0 through 28 each have their own case, and any other value,
     * negative ones included, reaches the default branch.
     */
    public final int type;
    /**
     * Receiver for the chosen action; its run-time class must match the cast in that code's case,
     * or run() throws ClassCastException.
     */
    public final Object target;

    /**
     * General constructor; the caller must pair the code with a target of the matching type, since
     * nothing is validated until run().
     */
    public DeferredCallRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes the code at 10 and stores the snapshotter as the target; run() has an empty case for
     * 10, so running such an object makes no call at all.
     */
    public DeferredCallRunnable(MapSnapshotter snapshotter, String tag) {
        this.type = 10;
        this.target = snapshotter;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DualSurfaceProcessorNode.a((DualSurfaceProcessorNode) this.target);
                return;
            case 1:
                ExtensionWindowBackendApi0.a((Consumer) this.target);
                return;
            case 2:
                Fragment.a((Fragment) this.target);
                return;
            case 3:
                FragmentManager.c((FragmentManager) this.target);
                return;
            case 4:
                FullyDrawnReporter.a((FullyDrawnReporter) this.target);
                return;
            case 5:
                GlShaderProgramFrameProcessor.b((GlShaderProgramFrameProcessor) this.target);
                return;
            case 6:
                GlTextureFrame.b((GlTextureFrame) this.target);
                return;
            case 7:
                LifecycleCameraProviderImpl.b((LifecycleCameraProviderImpl) this.target);
                return;
            case 8:
                ListenableFutureKt.e((Job) this.target);
                return;
            case 9:
                LivenessVideoEncoder.b((LivenessVideoEncoder) this.target);
                return;
            case 10:
                break;
            // Code 11 does not act inline: it builds a new h around the same target and hands it
            // to the target's post method, so that work happens whenever the target handles it.
            case 11: {
                org.maplibre.android.maps.j view = (org.maplibre.android.maps.j) this.target;
                view.post(new org.maplibre.android.maps.h(view));
                break;
            }
            case 12:
                MetadataRetrieverInternal.j((MetadataRetrieverInternal) this.target);
                return;
            case 13:
                MultipleInputVideoGraph.c((MultipleInputVideoGraph) this.target);
                return;
            case 14:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) this.target);
                return;
            case 15:
                PlayerControlView.b((PlayerControlView) this.target);
                return;
            case 16:
                ((PlayerView) this.target).invalidate();
                return;
            case 17:
                PreCacheHelper.a((PreCacheHelper) this.target);
                return;
            case 18:
                ((Preview) this.target).notifyReset();
                return;
            case 19:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 20:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 21:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) this.target);
                return;
            case 22:
                ((ImageCapture.ScreenFlashListener) this.target).onCompleted();
                return;
            case 23: {
                // Persist the queue as a single separator-joined string.
                StringQueueStore store = (StringQueueStore) this.target;
                // Holds the deque's monitor across both the iteration and the write, so other code
                // synchronizing on the same deque cannot change it while the string is built.
                synchronized ((ArrayDeque) store.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) store.preferences).edit();
                    String key = (String) store.key;
                    // The separator is appended after every item, the last one included: items "a"
                    // and "b" with separator ";" give "a;b;", and an empty queue stores a string
                    // with no characters.
                    StringBuilder builder = new StringBuilder();
                    for (String item : (ArrayDeque<String>) store.queue) {
                        builder.append(item);
                        builder.append((String) store.separator);
                    }
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so run() returns before the write is durable.
                    editor.putString(key, builder.toString()).apply();
                    return;
                }
            }
            case 24:
                SilentAudioStream.a((AudioStream.AudioStreamCallback) this.target);
                return;
            case 25:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 26:
                ((SurfaceHolderHardwareBufferFrameQueue.Listener) this.target).onEnded();
                return;
            case 27:
                SurfaceHolderHardwareBufferFrameQueue.e((SurfaceHolderHardwareBufferFrameQueue) this.target);
                return;
            case 28:
                SurfaceProcessorNode.c((SurfaceProcessorNode) this.target);
                return;
            // Every code outside 0 to 28 lands here, so an unknown code fails only when its target
            // is not the TextInputServiceAndroid this branch casts to.
            default:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.target);
                return;
        }
    }
}
