/*
 * Singleton PersonaType that returns the same persona name from both personaName and toString.
 */
package unnamed;

public final class KazuhaVoice extends PersonaType {
    public static final KazuhaVoice INSTANCE = new KazuhaVoice();

    @Override
    public final String personaName() {
        return "Kazuha";
    }

    @Override
    public final String toString() {
        return "Kazuha";
    }
}
