/*
 * Singleton LanguageBase whose getLabel and toString both return an empty string.
 */
package unnamed;

public final class BlankChoice extends LanguageBase {

    public static final BlankChoice instance = new BlankChoice();

    @Override // unnamed.LanguageBase
    public final String getLabel() {
        return "";
    }

    @Override
    public final String toString() {
        return "";
    }
}
