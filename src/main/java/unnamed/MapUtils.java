/*
 * Static helpers over MutableFieldMap that check a map against a second argument and merge one map
 * into another.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
    public static void assertEmptyMap(Object map, Object other) {
        MutableFieldMap fieldMap = (MutableFieldMap)map;
        if (other == null) {
            if (!fieldMap.isEmpty()) {
                Iterator iterator = fieldMap.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    entry.getKey();
                    entry.getValue();
                    throw null;
                }
            }
        } else {
            Checks.fail();
        }
    }

    public static MutableFieldMap mergeInto(Object map, Object other) {
        MutableFieldMap target = (MutableFieldMap)map;
        AbstractMap source = (MutableFieldMap)other;
        // An empty source returns the target untouched, even if it is immutable; otherwise an
        // immutable target is replaced by its mutable copy, so callers must use the returned map,
        // not the one passed in.
        if (!source.isEmpty()) {
            if (!target.mutable) {
                target = target.mutableCopy();
            }
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }
}
