/*
 * Singleton locale whose code is the tag ru-RU, while toString returns the compact label RuRu.
 */
package unnamed;

public final class RussianLocale extends LocaleTag {
    public static final RussianLocale INSTANCE = new RussianLocale();

    @Override // unnamed.LocaleTag
    public final String getCode() {
        return "ru-RU";
    }

    @Override // java.lang.Object
    public final String toString() {
        return "RuRu";
    }
}
