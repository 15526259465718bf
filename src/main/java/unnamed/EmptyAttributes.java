/*
 * Attribute collection that never holds a key: lookups give false or null, the key set is empty,
 * and it equals any Collector whose isEmpty is true.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptyAttributes implements Collector {
    public static final EmptyAttributes instance = new EmptyAttributes();

    @Override
    public final boolean containsKey(response attributeKey) {
        // getClass serves only as a null check, so a null key throws even though the answer never
        // depends on the key.
        attributeKey.getClass();
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Collector && ((Collector) other).isEmpty();
    }

    @Override
    public final Object getOrNull(response attributeKey) {
        attributeKey.getClass();
        return null;
    }

    public static final Set<response> keys = SetsKt.emptySet();

    @Override
    public final Set<response> getKeys() {
        return keys;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }
}
