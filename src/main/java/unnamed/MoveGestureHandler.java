/*
 * Turns a move gesture's distances into a map pan through the shared controller. It rejects NaN
 * input, reports the move start, moves the map by the negated distances and calls
 * Checks.notifyListener once per shove listener.
 */
package unnamed;

import java.util.Iterator;

import org.maplibre.android.log.Logger;

public final class MoveGestureHandler {
    public final MapGestureController controller;

    public MoveGestureHandler(MapGestureController controller) {
        this.controller = controller;
    }

    public final void onMove(float distanceX, float distanceY) {
        // NaN in either axis is logged and dropped, so it never reaches moveBy.
        if (Float.isNaN(distanceX) || Float.isNaN(distanceY)) {
            Logger.e("MapGestureDetector", "Could not call onMove with parameters " + distanceX + "," + distanceY);
            return;
        }
        // A move of zero on both axes does nothing, so no start event is fired.
        if (!(distanceX == 0.0f && distanceY == 0.0f)) {
            this.controller.gestureListener.onMoveStarted(1);
            // Horizontal movement is ignored while horizontal scrolling is off
            if (!this.controller.cameraConfig.horizontalScrollEnabled) {
                distanceX = 0.0f;
            }
            // The distances are negated: a move of (10, -4) calls moveBy(-10, 4, 0).
            this.controller.mapView.moveBy(-distanceX, -distanceY, 0L);
            Iterator it = this.controller.onShoveListeners.iterator();
            while (it.hasNext()) {
                it.next();
                Checks.notifyListener();
            }
        }
    }
}
