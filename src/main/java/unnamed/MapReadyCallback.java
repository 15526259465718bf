/*
 * Single-method callback receiving one org.maplibre.android.maps.l argument.
 */
package unnamed;

public interface MapReadyCallback {
    void onMapReady(org.maplibre.android.maps.l maplibreMap);
}
