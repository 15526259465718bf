/*
 * Singleton language entry whose code is es, while toString returns the capitalized label Es.
 */
package unnamed;

public final class SpanishLocale extends LanguageBase {
    public static final SpanishLocale INSTANCE = new SpanishLocale();

    @Override // unnamed.LanguageBase
    public final String getCode() {
        return "es";
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Es";
    }
}
