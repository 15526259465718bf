/*
 * Exposes the keys of a NavigableMap as a NavigableSet by answering each navigation query with the
 * matching key query on the map. Every range or reversed view wraps the corresponding map view in
 * a new NavigableKeySet built with the same SyncLock, so views derived from one another share one
 * lock object. Removals in pollFirst and pollLast go through the set's own iterators rather than
 * through the map directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;

public final class NavigableKeySet extends SortedKeySet implements NavigableSet {
    /**
     * Kept so that every derived view can be built with the same SyncLock this set received.
     */
    public final SyncLock owner;

    public NavigableKeySet(SyncLock synchronization, NavigableMap map) {
        super(synchronization, map);
        this.owner = synchronization;
    }

    @Override
    public final NavigableMap backingMap() {
        // The cast holds because every constructor path hands a NavigableMap to the superclass.
        return (NavigableMap) super.map;
    }

    @Override
    public final Object ceiling(Object targetElement) {
        return backingMap().ceilingKey(targetElement);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates a reversed view, so it relies on descendingSet returning a NavigableKeySet that
        // is also a MultimapKeySetView.
        return ((MultimapKeySetView) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        NavigableMap descendingMap = backingMap().descendingMap();
        return new NavigableKeySet(owner, descendingMap);
    }

    @Override
    public final Object floor(Object targetElement) {
        return backingMap().floorKey(targetElement);
    }

    @Override
    public final NavigableSet headSet(Object element, boolean inclusive) {
        // NavigableMap range views are backed by their source map, so each derived set follows
        // later changes to the keys within its bounds.
        NavigableMap headMap = backingMap().headMap(element, inclusive);
        return new NavigableKeySet(owner, headMap);
    }

    @Override
    public final Object higher(Object targetElement) {
        return backingMap().higherKey(targetElement);
    }

    @Override
    public final Object lower(Object targetElement) {
        return backingMap().lowerKey(targetElement);
    }

    @Override
    public final Object pollFirst() {
        // Takes the lowest key from the ascending iterator and removes it through that iterator;
        // an empty set yields null instead of throwing.
        Iterator it = (MultimapIterator) iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object next = it.next();
        it.remove();
        return next;
    }

    @Override
    public final Object pollLast() {
        // Mirrors pollFirst on the reversed view, so the highest key is returned and removed.
        Iterator it = descendingIterator();
        if (!it.hasNext()) {
            return null;
        }
        Object next = it.next();
        it.remove();
        return next;
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        NavigableMap subMap = backingMap().subMap(fromElement, fromInclusive, toElement, toInclusive);
        return new NavigableKeySet(owner, subMap);
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        NavigableMap tailMap = backingMap().tailMap(fromElement, inclusive);
        return new NavigableKeySet(owner, tailMap);
    }

    @Override
    public final java.util.SortedSet headSet(Object element) {
        // The one-argument forms apply the SortedSet default bounds: for keys 1, 2 and 3,
        // headSet(2) gives {1}, subSet(1, 3) gives {1, 2} and tailSet(2) gives {2, 3}.
        return headSet(element, false);
    }

    @Override
    public final java.util.SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final java.util.SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }
}
