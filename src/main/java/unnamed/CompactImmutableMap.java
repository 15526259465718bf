/*
 * An immutable map backed by one flat entries array and a prebuilt hash table, which also builds a
 * reverse view over the same array at construction. Lookups, key sets and entry sets all read the
 * entries array through offset and entryCount. The public constructor rejects duplicates by
 * throwing while either table is built, so a map that exists has both directions ready.
 */
package unnamed;

public final class CompactImmutableMap extends DelegatingCollectionView {
    /**
     * Shared empty instance with no table and zero entries, and whose reverse is itself.
     */
    public static final CompactImmutableMap EMPTY = new CompactImmutableMap();
    public final transient Object hashTable;
    public final transient Object[] entries;
    public final transient int offset;
    public final transient int entryCount;
    public final transient CompactImmutableMap reverse;

    public CompactImmutableMap() {
        this.hashTable = null;
        this.entries = new Object[0];
        this.offset = 0;
        this.entryCount = 0;
        // With no entries the empty map serves as its own reverse.
        this.reverse = this;
    }

    @Override
    public final CompactSet createEntrySet() {
        return new EntrySetView(this, this.entries, this.offset, this.entryCount);
    }

    @Override
    public final Object get(Object obj) {
        Object found = HashTableSupport.lookup(this.entries, this.entryCount, this.offset, this.hashTable, obj);
        if (found == null) {
            return null;
        }
        return found;
    }

    @Override
    public final CompactSet createKeySet() {
        KeyListView keys = new KeyListView(this.entries, this.offset, this.entryCount);
        return new KeySetView(this, keys);
    }

    @Override
    public final boolean isViewOnly() {
        return false;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    public CompactImmutableMap(Object[] entries, int entryCount) {
        this.entries = entries;
        this.entryCount = entryCount;
        this.offset = 0;
        // Fewer than two entries gets table size 0; otherwise CompactSet.tableSizeFor picks the
        // size from the count, and the same size is reused for the reverse table.
        int tableSize = entryCount >= 2 ? CompactSet.tableSizeFor(entryCount) : 0;
        Object table = HashTableSupport.buildTable(entries, entryCount, tableSize, 0);
        // an array result carries the duplicate entry at index 2
        if (table instanceof Object[]) {
            throw ((DuplicateEntry) ((Object[]) table)[2]).toException();
        }
        this.hashTable = table;
        // The reverse table is built over the same array and size with parameter 1; a duplicate
        // here also throws, so construction either yields both directions or fails.
        Object reverseTable = HashTableSupport.buildTable(entries, entryCount, tableSize, 1);
        if (!(reverseTable instanceof Object[])) {
            // The reverse view gets offset 1 and a back reference to this map, so the two are each
            // other's reverse and share one entries array.
            this.reverse = new CompactImmutableMap(reverseTable, entries, entryCount, this);
            return;
        }
        throw ((DuplicateEntry) ((Object[]) reverseTable)[2]).toException();
    }

    /**
     * Builds a reverse view: it keeps the given table, array and count, fixes offset at 1 and
     * points reverse at the map it mirrors.
     */
    public CompactImmutableMap(Object hashTable, Object[] entries, int entryCount, CompactImmutableMap reverse) {
        this.hashTable = hashTable;
        this.entries = entries;
        this.offset = 1;
        this.entryCount = entryCount;
        this.reverse = reverse;
    }
}
