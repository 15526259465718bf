/*
 * Singleton PersonaType that returns the same persona name from both getPersonaName and toString.
 */
package unnamed;

public final class PedroVoice extends PersonaType {
    public static final PedroVoice INSTANCE = new PedroVoice();

    @Override
    public final String getPersonaName() {
        return "Pedro";
    }

    @Override
    public final String toString() {
        return "Pedro";
    }
}
