/*
 * Singleton voice persona named "Ivy"; toString returns that same name through personaName.
 */
package unnamed;

public final class VoiceIvy extends PersonaType {
    public static final VoiceIvy instance = new VoiceIvy();

    @Override
    public final String toString() {
        return personaName();
    }

    @Override
    public final String personaName() {
        return "Ivy";
    }
}
