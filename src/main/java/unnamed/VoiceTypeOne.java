/*
 * Singleton PersonaType whose personaName and toString both return one fixed name string, shared
 * through instance.
 */
package unnamed;

public final class VoiceTypeOne extends PersonaType {

    public static final VoiceTypeOne instance = new VoiceTypeOne();

    @Override // unnamed.PersonaType
    public final String personaName() {
        return "Ines";
    }

    @Override
    public final String toString() {
        return "Ines";
    }
}
