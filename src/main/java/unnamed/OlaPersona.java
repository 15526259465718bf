package unnamed;

/**
 * Shared singleton. getPersonaName and toString both return "Ola".
 */
public final class OlaPersona extends PersonaType {
    public static final OlaPersona INSTANCE = new OlaPersona();

    @Override
    public final String getPersonaName() {
        return "Ola";
    }

    @Override
    public final String toString() {
        return "Ola";
    }
}
