/*
 * Picks the screen point a map gesture acts around: the gesture controller's last focus point when
 * one exists, otherwise the map view's center or a configured default.
 */
package unnamed;

import android.graphics.PointF;

public final class PointResolver {
    public double lastX;
    public double lastY;
    public float velocity;
    public boolean centerOnFallback;
    public final float minSize;
    public final float maxSize;
    public final double scale;
    public final float baseSize;
    public final MapGestureController source;

    public PointResolver(MapGestureController mapGestureController, double scale, float minSize, float maxSize, float baseSize) {
        this.source = mapGestureController;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.baseSize = baseSize;
        // Stored pre-scaled; a scale of 250 is kept as 1.0.
        this.scale = scale * 0.004d;
    }

    public final PointF resolvePoint(PointConfig pointConfig) {
        MapGestureController mapGestureController = this.source;
        MapOverlayController mapOverlayController = mapGestureController.cameraConfig;
        PointF pointF = mapGestureController.lastFocusPoint;
        // Returns the controller's own PointF instance, so changing the result changes
        // lastFocusPoint.
        if (pointF != null) {
            return pointF;
        }
        // With centerOnFallback true and a 1080 by 1920 view, the result is (540, 960).
        return this.centerOnFallback
                ? new PointF(
                        mapOverlayController.mapView.getWidth() / 2.0f,
                        mapOverlayController.mapView.getHeight() / 2.0f
                )
                : pointConfig.defaultPoint;
    }
}
