/*
 * Routes a single argument to one of three static liveness handlers, together with the stored
 * coordinator. Kind 0 expects a Context and kind 1 a codec exception. Every other kind expects a
 * general Exception. A mismatched argument type fails with a cast exception when invoked.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;

import com.amplifyframework.ui.liveness.camera.LivenessCoordinator;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;

import kotlin.jvm.functions.Function1;

public final class LivenessCallback implements Function1 {
    public final LivenessCoordinator coordinator;
    public final int kind;

    public LivenessCallback(LivenessCoordinator coordinator, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int kind = this.kind;
        LivenessCoordinator coordinator = this.coordinator;
        switch (kind) {
            case 0:
                return FaceLivenessDetectorKt.d(coordinator, (Context) p1);
            case 1:
                // Checked before the default branch, so codec exceptions reach their own handler
                // when the kind is 1.
                return LivenessCoordinator.f(coordinator, (MediaCodec.CodecException) p1);
            default:
                return LivenessCoordinator.d(coordinator, (Exception) p1);
        }
    }
}
