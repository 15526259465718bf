/*
 * Shared INSTANCE of a character category labelled "PROPN", which prints itself as "Propn".
 */
package unnamed;

public final class ProperNounTag extends CharacterCategory {
    public static final ProperNounTag INSTANCE = new ProperNounTag();

    @Override
    public final String getLabel() {
        return "PROPN";
    }

    @Override
    public final String toString() {
        return "Propn";
    }
}
