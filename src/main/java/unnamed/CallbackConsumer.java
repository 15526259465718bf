/*
 * Consumer adapter that forwards each accepted value to one fixed call picked by kind. It casts
 * the stored target and the value to the types that call takes.
 */
package unnamed;

import android.net.Uri;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoSpec;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

import java.util.Map;

public final class CallbackConsumer
implements Consumer {
    /**
     * Kinds 0, 1 and 2 pick the Recorder, Recorder.Builder and SurfaceProcessorNode calls. Any
     * other int, negative included, completes the stored completer.
     */
    public final int kind;
    public final Object target;

    public CallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default: {
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)target;
                // A target or value of the wrong type for the kind fails with ClassCastException
                // before any call is made.
                SurfaceRequest.Result result = (SurfaceRequest.Result)value;
                completer.set(result);
                return;
            }
            case 2: {
                target = (Map)target;
                value = (SurfaceRequest.TransformationInfo)value;
                SurfaceProcessorNode.b((Map)target, (SurfaceRequest.TransformationInfo)value);
                return;
            }
            case 1: {
                target = (QualitySelector)target;
                value = (VideoSpec.Builder)value;
                Recorder.Builder.a((QualitySelector)target, (VideoSpec.Builder)value);
                return;
            }
            // Case 0 has no body, so it leaves the switch and runs the Recorder call below.
            case 0: 
        }
        target = (Recorder)target;
        value = (Uri)value;
        Recorder.j((Recorder)target, (Uri)value);
    }
}
