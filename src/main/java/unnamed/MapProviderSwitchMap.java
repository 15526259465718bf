/*
 * Fills a lookup table indexed by MapProvider ordinal: Mapbox gets 1, MapTiler 2 and MapLibre 3,
 * and every other ordinal stays 0.
 */
package unnamed;

// Maps MapProvider constants to the case numbers used by switch statements
public abstract class MapProviderSwitchMap {
    public static final int[] $SwitchMap$unnamed$MapProvider = new int[MapProvider.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError for that slot only. That slot stays 0 and the rest still load.
        try {
            $SwitchMap$unnamed$MapProvider[MapProvider.Mapbox.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MapProvider[MapProvider.MapTiler.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MapProvider[MapProvider.MapLibre.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
