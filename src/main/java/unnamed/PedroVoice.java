/*
 * Singleton PersonaType that returns the same persona name from both personaName and toString.
 */
package unnamed;

public final class PedroVoice extends PersonaType {
    public static final PedroVoice INSTANCE = new PedroVoice();

    @Override
    public final String personaName() {
        return "Pedro";
    }

    @Override
    public final String toString() {
        return "Pedro";
    }
}
