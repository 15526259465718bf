package unnamed;

public final class MapIdleCounter implements MapIdleCallback {
    public final org.maplibre.android.maps.j mapView;
    public int idleCount;

    public MapIdleCounter(org.maplibre.android.maps.j mapView) {
        this.mapView = mapView;
        // Registers in the constructor, so idle callbacks can arrive before any other setup.
        // Removal happens only in onMapIdle.
        mapView.c.i.add(this);
    }

    // Clears the view's foreground on the third idle callback after the map reports ready, then unregisters.
    @Override
    public final void onMapIdle() {
        org.maplibre.android.maps.j mapView = this.mapView;
        org.maplibre.android.maps.f mapLibreMap = mapView.s;
        // Idle callbacks that arrive before this check passes are not counted.
        if (mapLibreMap != null && mapLibreMap.c() != null && mapView.s.c().f) {
            int i = ++idleCount;
            // Equality rather than a threshold fires only once. Unregistering right after keeps
            // the count from passing 3.
            if (i == 3) {
                mapView.setForeground(null);
                mapView.c.i.remove(this);
            }
        }
    }
}
