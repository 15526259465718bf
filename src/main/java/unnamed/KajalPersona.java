package unnamed;

/**
 * Shared singleton. personaName and toString both return "Kajal".
 */
public final class KajalPersona extends PersonaType {
    public static final KajalPersona INSTANCE = new KajalPersona();

    @Override
    public final String personaName() {
        return "Kajal";
    }

    @Override
    public final String toString() {
        return "Kajal";
    }
}
