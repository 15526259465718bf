package unnamed;

/**
 * Shared singleton. personaName and toString both return "Elin".
 */
public final class ElinPersona extends PersonaType {
    public static final ElinPersona INSTANCE = new ElinPersona();

    @Override
    public final String personaName() {
        return "Elin";
    }

    @Override
    public final String toString() {
        return "Elin";
    }
}
