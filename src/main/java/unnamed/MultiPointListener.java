/*
 * Fans one point change out to a list of listeners after first storing the point on the map object
 * it was built with.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public final class MultiPointListener implements PointChangeListener {
    public final org.maplibre.android.maps.j map;
    public final ArrayList listeners;

    public MultiPointListener(org.maplibre.android.maps.j map) {
        this.map = map;
        this.listeners = new ArrayList();
    }

    @Override
    public final void onPointChanged(PointF pointF) {
        // The point is stored before any listener runs, so every listener sees it already set.
        this.map.D.m = pointF;
        ArrayList listeners = this.listeners;
        // only the listeners present when the call starts are notified
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((PointChangeListener)listeners.get(i)).onPointChanged(pointF);
        }
    }
}
