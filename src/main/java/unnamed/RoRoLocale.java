/*
 * Single shared LocaleTag whose getTag returns the tag "ro-RO", while toString returns "RoRo"
 * instead.
 */
package unnamed;

public final class RoRoLocale extends LocaleTag {
    public static final RoRoLocale INSTANCE = new RoRoLocale();

    @Override
    public final String getTag() {
        return "ro-RO";
    }

    @Override
    public final String toString() {
        return "RoRo";
    }
}
