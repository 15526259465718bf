/*
 * Singleton persona type whose persona name and string form are both the literal text "Arlet".
 */
package unnamed;

public final class ArletVariant extends PersonaType {
    public static final ArletVariant INSTANCE = new ArletVariant();

    @Override
    public final String personaName() {
        return "Arlet";
    }

    @Override
    public final String toString() {
        return "Arlet";
    }
}
