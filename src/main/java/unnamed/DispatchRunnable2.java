/*
 * Defers one call with a target, an argument and a long time value so it can be posted as a
 * Runnable, with kind picking which of five static helpers receives them. Each branch casts target
 * and argument to the types that helper takes, so whoever builds an instance must pair the kind
 * with matching objects.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.media3.common.util.GlUtil;
import androidx.media3.effect.DebugViewShaderProgram;
import androidx.media3.effect.SeparableConvolutionShaderProgram;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final long time;

    /**
     * Argument order here is kind, time, target, argument, unlike the field order.
     */
    public DispatchRunnable2(int kind, long time, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        Object argument = this.argument;
        Object target = this.target;
        // Kinds 0 to 3 map to fixed helpers; any other value, negatives included, falls through to
        // VideoRendererEventListener.EventDispatcher.
        switch (kind) {
            case 0:
                CameraCallbackMap.k((CameraUseCaseAdapter.CaptureCallbackContainer) target, (CameraCaptureSession) argument, time);
                return;
            case 1:
                ComboRequestListener.a((Request.Listener) target, (RequestMetadata) argument, time);
                return;
            case 2:
                DebugViewShaderProgram.a((DebugViewShaderProgram) target, (Exception) argument, time);
                return;
            case 3:
                SeparableConvolutionShaderProgram.a((SeparableConvolutionShaderProgram) target, (GlUtil.GlException) argument, time);
                return;
            default:
                // This branch passes argument without a cast, so it accepts any object.
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) target, argument, time);
                return;
        }
    }
}
