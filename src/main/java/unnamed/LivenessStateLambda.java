package unnamed;

import com.amplifyframework.ui.liveness.camera.LivenessCoordinator;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;

import kotlin.jvm.functions.Function0;

/**
 * Lambda capturing a liveness coordinator; {@code variant} selects which of
 * two detector functions it is passed to.
 */
public final class LivenessStateLambda implements Function0 {
    public final LivenessCoordinator coordinator;
    public final int variant;

    public LivenessStateLambda(LivenessCoordinator coordinator, int variant) {
        this.variant = variant;
        this.coordinator = coordinator;
    }

    @Override
    public final Object invoke() {
        // 0 calls h and every other value calls i. Both receive the same captured coordinator.
        switch (variant) {
            case 0:
                return FaceLivenessDetectorKt.h(coordinator);
            default:
                return FaceLivenessDetectorKt.i(coordinator);
        }
    }
}
