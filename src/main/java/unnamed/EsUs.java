/*
 * Singleton LocaleTag whose getTag returns the language tag es-US, while toString returns its
 * class name.
 */
package unnamed;

public final class EsUs extends LocaleTag {
    public static final EsUs INSTANCE = new EsUs();

    @Override
    public final String getTag() {
        return "es-US";
    }

    @Override
    public final String toString() {
        return "EsUs";
    }
}
