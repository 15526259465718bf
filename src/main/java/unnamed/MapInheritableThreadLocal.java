package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MapInheritableThreadLocal
extends InheritableThreadLocal {
    // each child thread gets its own copy of the parent's map
    @Override
    public final Object childValue(Object object) {
        Map map = (Map)object;
        // A null parent map gives the child null, not an empty map.
        if (map == null) {
            return null;
        }
        // The copy is shallow. Later puts or removes stay separate between threads, but the values
        // themselves are shared.
        return new HashMap(map);
    }
}
