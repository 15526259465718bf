/*
 * Builds a default auth configuration once, at class load. Its only scheme is NoAuthScheme, keyed
 * in a map by a ProviderKey made from the scheme's id, and it is combined with an IntCache of 2.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public abstract class ProviderRegistry3 {
    public static final OperationAuthConfig defaultRegistry;

    static {
        OperationAuthConfig defaultConfig = OperationAuthConfig.DEFAULT;
        IntCache cache = new IntCache(2);
        AuthScheme[] schemes = {NoAuthScheme.INSTANCE};
        MessageOwner providers = new MessageOwner(schemes, 1);
        // The map is given a capacity of at least 16 even though it holds a single entry.
        LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(1), 16));
        AuthScheme element = schemes[0];
        Map map = linkedHashMap;
        map.put(new ProviderKey(element.getId()), element);
        defaultRegistry = new OperationAuthConfig(providers, map, cache);
    }
}
