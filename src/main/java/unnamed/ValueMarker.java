/*
 * Singleton ProviderRegistry subclass that overrides only toString, with a fixed label.
 */
package unnamed;

public final class ValueMarker extends ProviderRegistry {
    public static final ValueMarker INSTANCE = new ValueMarker();

    @Override
    public final String toString() {
        return "Value";
    }
}
