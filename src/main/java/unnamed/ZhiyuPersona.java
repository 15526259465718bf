package unnamed;

/**
 * Shared singleton. personaName and toString both return "Zhiyu".
 */
public final class ZhiyuPersona extends PersonaType {
    public static final ZhiyuPersona INSTANCE = new ZhiyuPersona();

    @Override
    public final String personaName() {
        return "Zhiyu";
    }

    @Override
    public final String toString() {
        return "Zhiyu";
    }
}
