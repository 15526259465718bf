/*
 * Singleton LocaleTag whose getCode and toString both return an empty string, shared through the
 * instance field.
 */
package unnamed;

public final class BlankOption extends LocaleTag {

    public static final BlankOption instance = new BlankOption();

    @Override // unnamed.LocaleTag
    public final String getCode() {
        return "";
    }

    @Override
    public final String toString() {
        return "";
    }
}
