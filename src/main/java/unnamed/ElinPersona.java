package unnamed;

/**
 * Shared singleton. getPersonaName and toString both return "Elin".
 */
public final class ElinPersona extends PersonaType {
    public static final ElinPersona INSTANCE = new ElinPersona();

    @Override
    public final String getPersonaName() {
        return "Elin";
    }

    @Override
    public final String toString() {
        return "Elin";
    }
}
