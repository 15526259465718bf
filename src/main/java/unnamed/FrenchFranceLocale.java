/*
 * Shared LocaleTag singleton whose code is fr-FR and whose toString is FrFr.
 */
package unnamed;

public final class FrenchFranceLocale
extends LocaleTag {
    public static final FrenchFranceLocale INSTANCE = new FrenchFranceLocale();

    @Override
    public final String getCode() {
        return "fr-FR";
    }

    @Override
    public final String toString() {
        return "FrFr";
    }
}
