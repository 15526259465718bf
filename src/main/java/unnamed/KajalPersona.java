package unnamed;

/**
 * Shared singleton. getPersonaName and toString both return "Kajal".
 */
public final class KajalPersona extends PersonaType {
    public static final KajalPersona INSTANCE = new KajalPersona();

    @Override
    public final String getPersonaName() {
        return "Kajal";
    }

    @Override
    public final String toString() {
        return "Kajal";
    }
}
