/*
 * Maps a map entry in one of two ways chosen by kind. Kind 0 treats the mapper as a holder whose
 * value is itself a mapper, and applies that inner mapper to the entry's value only. Any other
 * kind wraps the entry and mapper together in a new TransformedMapEntry.
 */
package unnamed;

import java.util.Map;

public final class MapEntryMapper implements BundleMapper {
    public final EntryMapper mapper;
    public final int kind;

    public MapEntryMapper(EntryMapper mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        EntryMapper entryMapper = this.mapper;
        switch (kind) {
            case 0:
                Map.Entry entry = (Map.Entry) input;
                FutureHolder futureHolder = (FutureHolder) entryMapper;
                entry.getKey();
                Object value = entry.getValue();
                return ((BundleMapper) futureHolder.value).apply(value);
            default:
                Map.Entry entry2 = (Map.Entry) input;
                // These getClass calls throw NullPointerException if either reference is null, so
                // a null never reaches the wrapper.
                entryMapper.getClass();
                entry2.getClass();
                return new TransformedMapEntry(entry2, entryMapper);
        }
    }
}
