/*
 * Registry of adapters keyed by Class, split into built-in adapters for String, Boolean and Date
 * and adapters registered by callers. The constructor and registerTypeAdapter each remove a type
 * from the other map when they add it, so through these paths a type sits in only one map.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements FloatPointTransform {
    public static final ObjectAdapter defaultObjectAdapter = new ObjectAdapter(0);
    public static final PrimitiveAdapter stringAdapter = new PrimitiveAdapter(0);
    public static final PrimitiveAdapter booleanAdapter = new PrimitiveAdapter(1);
    public static final DateAdapter dateAdapter = new DateAdapter();
    public final HashMap typeAdapters = new HashMap();
    public final HashMap builtInAdapters = new HashMap();
    public final ObjectAdapter objectAdapter = defaultObjectAdapter;
    public boolean optionEnabled = false;

    public TypeAdapterRegistry() {
        this.builtInAdapters.put(String.class, stringAdapter);
        this.typeAdapters.remove(String.class);
        this.builtInAdapters.put(Boolean.class, booleanAdapter);
        this.typeAdapters.remove(Boolean.class);
        this.builtInAdapters.put(Date.class, dateAdapter);
        this.typeAdapters.remove(Date.class);
    }

    public final FloatPointTransform registerTypeAdapter(Class type, ObjectEncoder encoder) {
        this.typeAdapters.put(type, encoder);
        // Removing the built-in entry lets a registered adapter replace the default for a type
        // such as String; the method returns this so calls can be chained.
        this.builtInAdapters.remove(type);
        return this;
    }
}
