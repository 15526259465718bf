package unnamed;

/**
 * Singleton whose getPersonaName and toString return the same literal.
 */
public final class Aditi extends PersonaType {
    public static final Aditi INSTANCE = new Aditi();

    @Override
    public final String getPersonaName() {
        return "Aditi";
    }

    @Override
    public final String toString() {
        return "Aditi";
    }
}
