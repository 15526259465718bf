/*
 * Singleton ProviderRegistry subtype whose only override is the toString label Title.
 */
package unnamed;

public final class TitleType extends ProviderRegistry {
    public static final TitleType INSTANCE = new TitleType();

    @Override // java.lang.Object
    public final String toString() {
        return "Title";
    }
}
