/*
 * Captures the map-screen values that EventsScreenKt.bindMapFrame needs. When onMapObject is
 * called, it forwards all fifteen captured values plus the supplied object to it in one call.
 * Fields are only read at that moment, so the MutableState and State holders are seen with
 * whatever values they hold then. Only the references themselves are fixed at construction.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.util.CoordsResult;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.geometry.LatLng;

public final class EventsMapCallback implements MapObjectCallback {

    public final LatLng center;

    public final String address;

    public final org.maplibre.android.maps.j map;

    public final CoroutineScope scope;

    public final LatLngPredicate model;

    public final String label;

    public final MutableState selected;

    public final MutableState expanded;

    public final MutableState visible;

    public final LatLng location;

    public final boolean enabled;

    public final CoordsResult coords;

    public final List items;

    public final State uiState;

    public final State mapState;

    /**
     * Parameter order matches the order bindMapFrame receives them in. center and address are
     * declared first among the fields but come last here.
     */
    public EventsMapCallback(org.maplibre.android.maps.j map, CoroutineScope scope, LatLngPredicate model, String label, MutableState selected, MutableState expanded, MutableState visible, LatLng location, boolean enabled, CoordsResult coords, State uiState, State mapState, List items, LatLng center, String address) {
        this.map = map;
        this.scope = scope;
        this.model = model;
        this.label = label;
        this.selected = selected;
        this.expanded = expanded;
        this.visible = visible;
        this.location = location;
        this.enabled = enabled;
        this.coords = coords;
        this.uiState = uiState;
        this.mapState = mapState;
        this.items = items;
        this.center = center;
        this.address = address;
    }

    @Override
    public final void onMapObject(org.maplibre.android.maps.f mapObject) {
        // The object passed in by the caller is appended as the sixteenth and final argument.
        EventsScreenKt.bindMapFrame(this.map, this.scope, this.model, this.label, this.selected, this.expanded, this.visible, this.location, this.enabled, this.coords, this.uiState, this.mapState, this.items, this.center, this.address, mapObject);
    }
}
