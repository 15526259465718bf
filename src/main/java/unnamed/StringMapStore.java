/*
 * Mutable store of string key-value pairs, exposed as a map.
 */
package unnamed;

import java.util.Map;

public interface StringMapStore {
    Map getMap();

    void clear();

    void put(String key, String value);

    void putAll(Map map);
}
