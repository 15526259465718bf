/*
 * Exposes one shared empty map from MapsKt.emptyMap, created once when the class initializes.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class EmptyMaps2 {
    public static final Map EMPTY_MAP = MapsKt.emptyMap();
}
