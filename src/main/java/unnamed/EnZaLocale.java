/*
 * Single shared LocaleTag whose getTag returns the tag "en-ZA", while toString returns "EnZa"
 * instead.
 */
package unnamed;

public final class EnZaLocale extends LocaleTag {
    public static final EnZaLocale INSTANCE = new EnZaLocale();

    @Override
    public final String getTag() {
        return "en-ZA";
    }

    @Override
    public final String toString() {
        return "EnZa";
    }
}
