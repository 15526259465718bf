/*
 * Synchronized SortedMap view that shares one SyncLock with every range map and key set it hands
 * out. firstKey and lastKey read the delegate under that lock, headMap, subMap and tailMap wrap
 * the delegate's range view in a new wrapper on the same lock, and the key set is made once and
 * cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends ListMultimapAsMap implements SortedMap {
    /**
     * Null until the first keySet call; read and written only while holding lock.
     */
    public SortedSet keySet;
    public final SyncLock lock;

    public SortedMapWrapper(SyncLock lock, SortedMap delegate) {
        super(lock, delegate);
        this.lock = lock;
    }

    public SortedMap getDelegate() {
        return (SortedMap) this.delegate;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return getDelegate().comparator();
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        synchronized (this.lock) {
            return getDelegate().firstKey();
        }
    }

    @Override // java.util.Map
    public Set keySet() {
        return getCachedKeySet();
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object toElement) {
        // A SortedMap range view is backed by the delegate, so changes through the new wrapper and
        // this one show in both while they share the lock.
        SortedMap newSubMap = getDelegate().headMap(toElement);
        return new SortedMapWrapper(this.lock, newSubMap);
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        synchronized (this.lock) {
            return getDelegate().lastKey();
        }
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object fromElement, Object toElement) {
        SortedMap newSubMap = getDelegate().subMap(fromElement, toElement);
        return new SortedMapWrapper(this.lock, newSubMap);
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object fromElement) {
        SortedMap newSubMap = getDelegate().tailMap(fromElement);
        return new SortedMapWrapper(this.lock, newSubMap);
    }

    public SortedSet createKeySet() {
        return new SortedKeySet(this.lock, getDelegate());
    }

    public SortedSet getCachedKeySet() {
        // Creating under the lock makes concurrent first callers get the same key set instance.
        synchronized (this.lock) {
            SortedSet sortedSet = this.keySet;
            if (sortedSet == null) {
                SortedSet sortedSetCreateKeySet = createKeySet();
                this.keySet = sortedSetCreateKeySet;
                return sortedSetCreateKeySet;
            }
            return sortedSet;
        }
    }
}
