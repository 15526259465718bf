package unnamed;

public final class MapCameraListener implements BooleanStateListener {
    public final org.maplibre.android.maps.m map;

    public MapCameraListener(org.maplibre.android.maps.m map) {
        this.map = map;
    }

    // Once the state turns true, notify and unregister this listener.
    @Override
    public final void onStateChanged(boolean value) {
        // False values do nothing, so the listener stays registered until the state first becomes
        // true.
        if (value) {
            this.map.e.b();
            org.maplibre.android.maps.m current = this.map;
            current.b.c.c.remove(this);
        }
    }
}
