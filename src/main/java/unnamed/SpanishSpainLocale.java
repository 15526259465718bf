/*
 * Singleton LocaleTag whose getCode returns the hyphenated language-region tag and whose toString
 * returns a compact capitalized label.
 */
package unnamed;

public final class SpanishSpainLocale extends LocaleTag {
    public static final SpanishSpainLocale INSTANCE = new SpanishSpainLocale();

    @Override
    public final String getCode() {
        return "es-ES";
    }

    @Override
    public final String toString() {
        return "EsEs";
    }
}
