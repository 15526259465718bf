package unnamed;

/**
 * Shared singleton. personaName and toString both return "Ola".
 */
public final class OlaPersona extends PersonaType {
    public static final OlaPersona INSTANCE = new OlaPersona();

    @Override
    public final String personaName() {
        return "Ola";
    }

    @Override
    public final String toString() {
        return "Ola";
    }
}
