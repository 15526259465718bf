package unnamed;

/**
 * getTag returns a language tag with a hyphen, while toString returns the class name.
 */
public final class SvSe extends LocaleTag {
    public static final SvSe INSTANCE = new SvSe();

    @Override
    public final String getTag() {
        return "sv-SE";
    }

    @Override
    public final String toString() {
        return "SvSe";
    }
}
