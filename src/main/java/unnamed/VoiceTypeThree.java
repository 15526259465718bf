/*
 * Singleton PersonaType whose personaName and toString return the same fixed name string, reached
 * through instance.
 */
package unnamed;

public final class VoiceTypeThree extends PersonaType {

    public static final VoiceTypeThree instance = new VoiceTypeThree();

    @Override // unnamed.PersonaType
    public final String personaName() {
        return "Maja";
    }

    @Override
    public final String toString() {
        return "Maja";
    }
}
