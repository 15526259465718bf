/*
 * Singleton PersonaType whose personaName and toString both yield one identical fixed name, shared
 * through instance.
 */
package unnamed;

public final class VoiceTypeTwo extends PersonaType {

    public static final VoiceTypeTwo instance = new VoiceTypeTwo();

    @Override // unnamed.PersonaType
    public final String personaName() {
        return "Sofie";
    }

    @Override
    public final String toString() {
        return "Sofie";
    }
}
