package unnamed;

import java.util.Map;

/**
 * Map entry whose value is computed from (key, value) through a mapping function on every access.
 */
public final class TransformedMapEntry extends MapEntryBase {
    public final EntryMapper transform;
    public final Map.Entry entry;

    public TransformedMapEntry(Map.Entry backing, EntryMapper transform) {
        super(0);
        this.entry = backing;
        this.transform = transform;
    }

    @Override
    public final Object getKey() {
        return entry.getKey();
    }

    @Override
    public final Object getValue() {
        // Nothing is cached: transform runs on each call with the backing key and value, so
        // changes to the backing entry show through.
        return transform.transformEntry(entry.getKey(), entry.getValue());
    }
}
