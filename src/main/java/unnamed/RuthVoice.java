/*
 * Shared PersonaType singleton whose persona name and toString both return Ruth.
 */
package unnamed;

public final class RuthVoice
extends PersonaType {
    public static final RuthVoice INSTANCE = new RuthVoice();

    @Override
    public final String personaName() {
        return "Ruth";
    }

    @Override
    public final String toString() {
        return "Ruth";
    }
}
