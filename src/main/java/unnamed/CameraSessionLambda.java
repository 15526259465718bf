/*
 * Zero-argument function bound to one UseCaseCameraImpl; the kind fixed at construction picks
 * which of three static UseCaseCameraImpl helpers invoke calls with that camera.
 */
package unnamed;

import androidx.camera.camera2.impl.UseCaseCameraImpl;

import kotlin.jvm.functions.Function0;

public final class CameraSessionLambda implements Function0 {
    public final int kind;
    public final UseCaseCameraImpl camera;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UseCaseCameraImpl.a(this.camera);
            case 1:
                return UseCaseCameraImpl.c(this.camera);
            // Every kind other than 0 and 1, negatives included, lands here.
            default:
                return UseCaseCameraImpl.b(this.camera);
        }
    }

    public CameraSessionLambda(UseCaseCameraImpl useCaseCameraImpl, int kind) {
        this.kind = kind;
        this.camera = useCaseCameraImpl;
    }
}
