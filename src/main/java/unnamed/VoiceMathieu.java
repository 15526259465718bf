/*
 * Singleton voice persona named "Mathieu"; toString returns that same name through personaName.
 */
package unnamed;

public final class VoiceMathieu extends PersonaType {
    public static final VoiceMathieu instance = new VoiceMathieu();

    @Override
    public final String toString() {
        return personaName();
    }

    @Override
    public final String personaName() {
        return "Mathieu";
    }
}
