/*
 * Singleton persona type whose persona name and string form are both the literal text "Gwyneth".
 */
package unnamed;

public final class GwynethVariant extends PersonaType {
    public static final GwynethVariant INSTANCE = new GwynethVariant();

    @Override
    public final String personaName() {
        return "Gwyneth";
    }

    @Override
    public final String toString() {
        return "Gwyneth";
    }
}
