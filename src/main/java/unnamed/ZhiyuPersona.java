package unnamed;

/**
 * Shared singleton. getPersonaName and toString both return "Zhiyu".
 */
public final class ZhiyuPersona extends PersonaType {
    public static final ZhiyuPersona INSTANCE = new ZhiyuPersona();

    @Override
    public final String getPersonaName() {
        return "Zhiyu";
    }

    @Override
    public final String toString() {
        return "Zhiyu";
    }
}
