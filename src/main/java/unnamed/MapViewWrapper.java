/*
 * Presents one of two sources as a Map, with mode chosen by the constructor. In mode 0 it wraps a
 * map, and get, remove and iteration pass each present entry's key and raw value through an
 * EntryMapper. In mode 1 it looks values up in a RangeTreeMap by KeyRange and iterates a separate
 * collection; keySet, values and remove fall back to AbstractMap's entrySet-based versions.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapViewWrapper extends AbstractMap {
    public final Object context;
    public final Object delegate;
    /**
     * The Map constructor sets 0 and the RangeTreeMap constructor sets 1. Every method casts
     * context and delegate according to this value.
     */
    public final int mode;

    public MapViewWrapper(Map map, EntryMapper entryMapper) {
        super();
        this.mode = 0;
        map.getClass();
        this.delegate = (Map) map;
        this.context = entryMapper;
    }

    public MapViewWrapper(RangeTreeMap rangeTreeMap, Collection collection) {
        super();
        this.mode = 1;
        this.context = rangeTreeMap;
        this.delegate = collection;
    }

    @Override
    public final boolean containsKey(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Map) this.delegate).containsKey(obj);
            default:
                // A key counts as present only when get returns non-null, so anything that does
                // not exactly match a stored range reports false.
                return (get(obj) == null) ? false : true;
        }
    }

    @Override
    public final Set entrySet() {
        return new EntrySetView(this, 1);
    }

    public final void clearViaIterator() {
        Iterators.clear(createIterator());
    }

    public final Iterator createIterator() {
        switch (this.mode) {
            case 0:
                return new MappedIterator(((Map) this.delegate).entrySet().iterator(), new MapEntryMapper((EntryMapper) this.context, 1));
            default:
                return ((Iterable) this.delegate).iterator();
        }
    }

    @Override
    public final Object get(Object obj) {
        switch (this.mode) {
            case 0:
                Map map = (Map) this.delegate;
                Object obj2 = map.get(obj);
                // The containsKey check lets a key mapped to null still reach transformEntry,
                // while an absent key returns null directly.
                if (obj2 != null || map.containsKey(obj)) {
                    return ((EntryMapper) this.context).transformEntry(obj, obj2);
                }
                return null;
            default:
                if (obj instanceof KeyRange) {
                    KeyRange range = (KeyRange) obj;
                    // Finds the node by lower bound, then requires the whole stored range to equal
                    // the argument. A range with the same lower bound but a different upper bound
                    // gets null.
                    MapNode node = (MapNode) ((RangeTreeMap) this.context).entries.get(range.lowerBound);
                    if (node != null && node.range.equals(range)) {
                        return node.value;
                    }
                }
                return null;
        }
    }

    @Override
    public void clear() {
        switch (this.mode) {
            case 0:
                ((Map) this.delegate).clear();
                return;
            default:
                clearViaIterator();
                return;
        }
    }

    @Override
    public Set keySet() {
        switch (this.mode) {
            case 0:
                return ((Map) this.delegate).keySet();
            default:
                return super.keySet();
        }
    }

    @Override
    public Object remove(Object obj) {
        switch (this.mode) {
            case 0:
                Map map = (Map) this.delegate;
                // Presence is tested first, so transformEntry only sees keys that existed; the
                // removed raw value is transformed before it is returned.
                return map.containsKey(obj) ? ((EntryMapper) this.context).transformEntry(obj, map.remove(obj)) : null;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return ((Map) this.delegate).size();
            default:
                // Mode 1 counts the RangeTreeMap entries, not the delegate collection.
                return ((RangeTreeMap) this.context).entries.size();
        }
    }

    @Override
    public Collection values() {
        switch (this.mode) {
            case 0:
                return new MapValuesView(this);
            default:
                return super.values();
        }
    }
}
