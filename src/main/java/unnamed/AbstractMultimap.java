/*
 * Base for a map from keys to collections of values. Its four views (as-map, entries, key set,
 * values) come from subclass factories on first request and are cached in transient fields.
 * Equality, hashing, toString, containsValue and two-argument remove are all derived from the
 * asMap() view. Subclasses supply the factories, entryIterator and the other MultiValueMap methods
 * this class calls, such as get and size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements MultiValueMap {
    /**
     * Each cached view stays null until first requested. Being transient, the views are skipped by
     * Java serialization and rebuilt on demand.
     */
    public transient Map asMapView;
    public transient Collection entriesView;
    public transient Set keySetView;
    public transient Collection valuesView;

    public AbstractMultimap() {
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public AbstractMultimap(int i) {
    }

    public abstract Map createAsMap();

    public abstract Collection createEntries();

    public abstract Set createKeySet();

    public abstract Collection createValues();

    public abstract Iterator entryIterator();

    @Override
    public Collection entries() {
        Collection collection = this.entriesView;
        if (collection != null) {
            return collection;
        }
        Collection createEntries = createEntries();
        this.entriesView = createEntries;
        return createEntries;
    }

    @Override
    public Map asMap() {
        Map map = this.asMapView;
        if (map != null) {
            return map;
        }
        Map createAsMap = createAsMap();
        this.asMapView = createAsMap;
        return createAsMap;
    }

    public boolean containsValue(Object obj) {
        // Scans the value collection of each key in turn and stops at the first one containing
        // obj, so in the worst case the cost grows with the total number of values.
        for (Collection contains : (Collection<Collection>) asMap().values()) {
            if (contains.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    public final void putAllValues(String str, ArrayList arrayList) {
        // An empty list returns early without calling get(str).
        if (!arrayList.isEmpty()) {
            get(str).addAll(arrayList);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any MultiValueMap whose asMap() view is equal counts as equal, whatever its concrete
        // class; hashCode uses the same view, so equal maps get equal hashes.
        if (obj instanceof MultiValueMap) {
            return asMap().equals(((MultiValueMap) obj).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Set keySet() {
        Set set = this.keySetView;
        if (set != null) {
            return set;
        }
        Set createKeySet = createKeySet();
        this.keySetView = createKeySet;
        return createKeySet;
    }

    @Override
    public boolean remove(Object obj, Object obj2) {
        Collection collection = (Collection) asMap().get(obj);
        // A missing key gives false instead of a NullPointerException; true means the key's
        // collection actually removed the value.
        return collection != null && collection.remove(obj2);
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }

    @Override
    public Collection values() {
        Collection collection = this.valuesView;
        if (collection != null) {
            return collection;
        }
        Collection createValues = createValues();
        this.valuesView = createValues;
        return createValues;
    }
}
