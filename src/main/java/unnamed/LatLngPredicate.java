/*
 * Tests a map coordinate, returning whether the given LatLng is accepted.
 */
package unnamed;

import org.maplibre.android.geometry.LatLng;

public interface LatLngPredicate {

    boolean accepts(LatLng latLng);
}
