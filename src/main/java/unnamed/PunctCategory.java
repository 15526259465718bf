/*
 * Singleton CharacterCategory whose label is PUNCT, while toString gives Punct.
 */
package unnamed;

public final class PunctCategory extends CharacterCategory {

    public static final PunctCategory INSTANCE = new PunctCategory();

    @Override
    public final String getLabel() {
        return "PUNCT";
    }

    @Override
    public final String toString() {
        return "Punct";
    }
}
