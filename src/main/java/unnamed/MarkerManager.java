/*
 * Holds the map-side helpers for markers and a list of markers whose info windows can be dismissed
 * together. clearMarkers walks that list, hides each qualifying marker's info window, and then
 * empties the list.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.maplibre.android.annotations.Marker;

public final class MarkerManager {
    public final ProjectionHelper projectionHelper;
    public final InfoWindowHolder listenerHolder;
    public final org.maplibre.android.maps.j map;
    public final LongSparseArray markersById;
    public final TaskQueue pendingTasks = new TaskQueue(3);
    public final WrapperHolder iconCache;
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    public org.maplibre.android.maps.f mapView;
    public final ArrayList markers = new ArrayList();
    public final WrapperHolder boundsCache;

    public MarkerManager(org.maplibre.android.maps.j mapLibreMap, LongSparseArray markerMap, WrapperHolder boundsCache, WrapperHolder iconCache, ProjectionHelper projectionHelper, InfoWindowHolder listenerHolder) {
        this.map = mapLibreMap;
        this.markersById = markerMap;
        this.boundsCache = boundsCache;
        this.iconCache = iconCache;
        this.projectionHelper = projectionHelper;
        this.listenerHolder = listenerHolder;
    }

    public void clearMarkers() {
        // An empty list returns at once, with no work done.
        if (this.markers.isEmpty()) {
            return;
        }
        int size = this.markers.size();
        for (int i = 0; i < size; i++) {
            Marker marker = (Marker) this.markers.get(i);
            // Null entries are skipped rather than dereferenced.
            if (marker != null && marker.e) {
                marker.hideInfoWindow();
            }
        }
        // The list is emptied even for markers whose info window was not hidden.
        this.markers.clear();
    }
}
