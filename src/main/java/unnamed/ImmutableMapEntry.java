/*
 * A serializable key-value pair fixed at construction. It serves the map entry accessors, but
 * setValue always throws UnsupportedOperationException, so the pair can't be changed through it.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableMapEntry extends BaseMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    public ImmutableMapEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object object) {
        throw new UnsupportedOperationException();
    }
}
