/*
 * Binds a ZoomControl into a no-argument action: selector 0 calls ZoomControl.a, and any other
 * selector calls ZoomControl.b, returning that call's result.
 */
package unnamed;

import androidx.camera.camera2.impl.ZoomControl;

import kotlin.jvm.functions.Function0;

public final class ZoomControlAction implements Function0 {

    public final ZoomControl zoomControl;

    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ZoomControl.a(this.zoomControl);
            default:
                return ZoomControl.b(this.zoomControl);
        }
    }

    public ZoomControlAction(ZoomControl zoomControl, int i) {
        this.selector = i;
        this.zoomControl = zoomControl;
    }
}
