/*
 * Read-only view over every value in a multimap. Membership and size are delegated to the map, and
 * iteration to a per-map iterator.
 */
package unnamed;

import java.util.Iterator;

public final class ValuesView extends ReadOnlyCollection {
    public final transient ReadOnlyMultimap map;

    public ValuesView(ReadOnlyMultimap map) {
        this.map = map;
    }

    @Override
    public final int copyInto(int offset, Object[] dst) {
        // Each key's collection continues from the offset the previous one returned, so values
        // land back to back in dst and the final offset is passed back to the caller.
        Iterator<ReadOnlyCollection> it = this.map.collectionsByKey.readOnlyValues().readOnlyIterator();
        while (it.hasNext()) {
            offset = it.next().copyInto(offset, dst);
        }
        return offset;
    }

    @Override
    public final boolean contains(Object target) {
        return this.map.containsValue(target);
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return new MultimapValueIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.totalSize;
    }
}
