/*
 * Adapts one CameraController to two callback shapes. As an androidx Function, apply forwards its
 * input to the torch or zoom setter chosen by kind and returns that call's result. As a rotation
 * listener, it forwards each rotation change to a static CameraController helper. The kind is
 * fixed at construction and affects only apply.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.camera.view.CameraController;
import androidx.camera.view.RotationProvider;

public final class CameraControllerAdapter implements Function, RotationProvider.Listener {

    public final CameraController controller;
    public final int kind;

    public CameraControllerAdapter(
            final CameraController controller,
            final int kind
    ) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Object apply(final Object input) {
        final int kind = this.kind;
        final CameraController controller = this.controller;
        // The input is cast without a check, so a value of the wrong type throws
        // ClassCastException. Kind 0 expects a Boolean. Any kind other than 0 expects a Float, and
        // any kind other than 0 or 1 goes to setZoomRatio.
        if (kind == 0) {
            return controller.enableTorch((Boolean) input);
        } else if (kind == 1) {
            return controller.setLinearZoom((Float) input);
        } else {
            return controller.setZoomRatio((Float) input);
        }
    }

    @Override
    public void onRotationChanged(final int rotation) {
        // Runs for every rotation change whatever the kind, passing the controller and the new
        // rotation through unchanged.
        CameraController.c(
                this.controller,
                rotation
        );
    }
}
