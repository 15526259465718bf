/*
 * Presents the keys of a SortedMap as a SortedSet, taking ordering, endpoints and range views
 * straight from the map. Each range view builds a new MapViewSet over the matching headMap, subMap
 * or tailMap, so the view stays backed by the same map and shares the same host.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class MapViewSet extends KeySetMultimap implements SortedSet {
    public final MultimapHost host;

    public MapViewSet(MultimapHost multimapHost, SortedMap sortedMap) {
        super(multimapHost, sortedMap);
        this.host = multimapHost;
    }

    /**
     * The cast holds as long as super.map is the SortedMap passed to the constructor.
     */
    public SortedMap sortedMap() {
        return (SortedMap) super.map;
    }

    @Override // java.util.SortedSet
    public final Comparator comparator() {
        return sortedMap().comparator();
    }

    @Override // java.util.SortedSet
    public final Object first() {
        // On an empty map, firstKey and lastKey throw NoSuchElementException, so first and last
        // throw too.
        return sortedMap().firstKey();
    }

    @Override // java.util.SortedSet
    public SortedSet headSet(Object obj) {
        // headSet excludes its bound. For example, keys {1, 3, 5} give {1, 3} for headSet(5).
        return new MapViewSet(this.host, sortedMap().headMap(obj));
    }

    @Override // java.util.SortedSet
    public final Object last() {
        return sortedMap().lastKey();
    }

    @Override // java.util.SortedSet
    public SortedSet subSet(Object obj, Object obj2) {
        return new MapViewSet(this.host, sortedMap().subMap(obj, obj2));
    }

    @Override // java.util.SortedSet
    public SortedSet tailSet(Object obj) {
        return new MapViewSet(this.host, sortedMap().tailMap(obj));
    }
}
