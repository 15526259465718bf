/*
 * Presents the keys of a multimap's backing map, from key to value collection, as a Set. Queries
 * delegate to the backing map or its keySet, and iteration walks the map's entries through
 * MultimapIterator. Removals go back into the map and keep the multimap's running count t in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MultimapKeySetView extends ViewSet {
    public final Map map;
    public final i0 multimap;

    public MultimapKeySetView(i0 multimap, Map map) {
        super(0);
        this.multimap = multimap;
        // getClass() makes a null map fail at once with a NullPointerException instead of on first
        // use.
        map.getClass();
        this.map = (Map) map;
    }

    @Override
    public final void clear() {
        CacheStore.clearAll(iterator());
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashing follow the backing keySet, so this view equals any Set holding the
        // same keys.
        return this == obj || this.map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();
        return new MultimapIterator(this, it);
    }

    // Removes the key's whole collection and subtracts its size from the multimap's total.
    @Override
    public final boolean remove(Object obj) {
        Collection collection = (Collection) this.map.remove(obj);
        int size;
        // A key with 3 values lowers t by 3 and returns true. An absent key, or a key mapped to an
        // empty collection, leaves t unchanged and returns false.
        if (collection != null) {
            size = collection.size();
            collection.clear();
            this.multimap.t -= size;
        } else {
            size = 0;
        }
        return size > 0;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
