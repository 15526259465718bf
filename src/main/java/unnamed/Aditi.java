package unnamed;

/**
 * Singleton whose personaName and toString return the same literal.
 */
public final class Aditi extends PersonaType {
    public static final Aditi INSTANCE = new Aditi();

    @Override
    public final String personaName() {
        return "Aditi";
    }

    @Override
    public final String toString() {
        return "Aditi";
    }
}
