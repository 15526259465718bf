/*
 * Routes each accepted value to one of five static callbacks chosen by kind, passing the two
 * captured objects ahead of it. This lets CameraX surface, video-recorder and window-sidecar
 * callbacks share one Consumer class. The objects are stored untyped and cast back per branch, so
 * a wrong type for the kind throws a ClassCastException only when accept runs.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.Recorder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;
import androidx.window.layout.adapter.sidecar.SidecarCompat;

public final class SwitchingConsumer2 implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * No check ties kind to the types of first and second here. The pairing is only tested by the
     * casts in accept.
     */
    public SwitchingConsumer2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Kind 0 is the only branch whose first captured object is not an instance of the
                // called class. It passes a Surface with its SurfaceTexture, plus the request
                // result.
                CameraUseCaseAdapter.b((Surface) first, (SurfaceTexture) second, (SurfaceRequest.Result) obj);
                return;
            case 1:
                DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) first, (SurfaceOutput) second, (SurfaceOutput.Event) obj);
                return;
            case 2:
                DualSurfaceProcessor.e((DualSurfaceProcessor) first, (SurfaceOutput) second, (SurfaceOutput.Event) obj);
                return;
            case 3:
                // In this branch the accepted value must be a Throwable.
                Recorder.e((Recorder) first, (CallbackToFutureAdapter.Completer) second, (Throwable) obj);
                return;
            // Kinds 4 and above, and negatives, all end here.
            default:
                SidecarCompat.a((SidecarCompat) first, (Activity) second, (Configuration) obj);
                return;
        }
    }
}
