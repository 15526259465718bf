/*
 * Adapts a face liveness coordinator to the Amplify Consumer interface so one class can serve as
 * both the success and the error callback.
 */
package unnamed;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.predictions.PredictionsException;
import com.amplifyframework.predictions.models.FaceLivenessSession;
import com.amplifyframework.ui.liveness.camera.LivenessCoordinator;

public final class LivenessCallback2 implements Consumer {
    public final int variant;
    public final LivenessCoordinator coordinator;

    public LivenessCallback2(LivenessCoordinator coordinator, int variant) {
        this.variant = variant;
        this.coordinator = coordinator;
    }

    @Override
    public final void accept(Object object) {
        // Variant 0 expects a FaceLivenessSession; any other variant expects a
        // PredictionsException, and each is passed along with the coordinator.
        switch (this.variant) {
            case 0: {
                LivenessCoordinator.e(this.coordinator, (FaceLivenessSession)object);
                return;
            }
            default: {
                LivenessCoordinator.b(this.coordinator, (PredictionsException)object);
                return;
            }
        }
    }
}
