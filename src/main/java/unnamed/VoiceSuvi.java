/*
 * Singleton voice persona named "Suvi"; toString returns that same name through personaName.
 */
package unnamed;

public final class VoiceSuvi extends PersonaType {
    public static final VoiceSuvi instance = new VoiceSuvi();

    @Override
    public final String toString() {
        return personaName();
    }

    @Override
    public final String personaName() {
        return "Suvi";
    }
}
