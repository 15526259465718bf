/*
 * Presents a multimap's key-to-list map as an ordinary Map whose values are list wrappers bound to
 * the backing multimap and their key. Lookups and entry wrapping put each stored list in a
 * NestedValueList, or in its RandomAccess variant when the list supports random access. remove
 * detaches a key's values and keeps the multimap's totalSize in step. equals, hashCode, size and
 * toString delegate to the wrapped map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class ListMultimapAsMap extends AbstractMap {
    public final Multimap backingMap;
    /**
     * Lazily built views, created on first request and cached; they are transient, so after
     * deserialization they are null and get rebuilt.
     */
    public transient EntrySetView entrySetCache;
    /**
     * Key-to-collection map this view reads; clear checks whether it is the multimap's own map.
     */
    public final transient Map map;
    public transient MapValuesView valuesCache;

    public ListMultimapAsMap(Multimap multimap, Map map) {
        this.backingMap = multimap;
        this.map = map;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        Multimap multimap = this.backingMap;
        Map map = multimap.map;
        Map map2 = this.map;
        // When this view wraps the multimap's own map, clearing the multimap is enough; otherwise
        // the entries are cleared through a MultimapIterator over this view.
        if (map2 == map) {
            multimap.clear();
        } else {
            IteratorUtils.clear(new MultimapIterator(this));
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Map map = this.map;
        map.getClass();
        // Keys the map rejects with ClassCastException or NullPointerException are reported as
        // absent instead of throwing.
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        EntrySetView set = this.entrySetCache;
        if (set != null) {
            return set;
        }
        EntrySetView entrySetView = new EntrySetView(this, 0);
        this.entrySetCache = entrySetView;
        return entrySetView;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        return this == obj || this.map.equals(obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        NestedValueList nestedValueList;
        Map map = this.map;
        map.getClass();
        Object value = null;
        try {
            value = map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        // Absent keys and rejected keys both give null; a present value is returned wrapped, never
        // as the raw stored list.
        Collection collection = (Collection) value;
        if (collection != null) {
            Multimap multimap = this.backingMap;
            List list = (List) collection;
            if (list instanceof RandomAccess) {
                nestedValueList = new RandomAccessNestedValueList(multimap, obj, list, null);
            } else {
                nestedValueList = new NestedValueList(multimap, obj, list, null);
            }
            return nestedValueList;
        }
        return null;
    }

    public final ImmutableMapEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List list = (List) (Collection) entry.getValue();
        boolean z = list instanceof RandomAccess;
        Multimap multimap = this.backingMap;
        NestedValueList nestedValueList;
        if (z) {
            nestedValueList = new RandomAccessNestedValueList(multimap, key, list, null);
        } else {
            nestedValueList = new NestedValueList(multimap, key, list, null);
        }
        return new ImmutableMapEntry(key, nestedValueList);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set keySet() {
        // Keys come from the backing multimap, not from map.
        return this.backingMap.keySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        // Example: removing a key that holds three values from a multimap with totalSize 10
        // returns a fresh collection holding those three, lowers totalSize to 7 and empties the
        // old list, so existing wrappers around it see no values.
        Collection collection = (Collection) this.map.remove(obj);
        if (collection == null) {
            return null;
        }
        Multimap multimap = this.backingMap;
        Collection copy = multimap.createCollection();
        copy.addAll(collection);
        multimap.totalSize -= collection.size();
        collection.clear();
        return copy;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.map.size();
    }

    @Override // java.util.AbstractMap
    public final String toString() {
        return this.map.toString();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection values() {
        MapValuesView collection = this.valuesCache;
        if (collection != null) {
            return collection;
        }
        MapValuesView mapValuesView = new MapValuesView(this);
        this.valuesCache = mapValuesView;
        return mapValuesView;
    }
}
