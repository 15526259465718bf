/*
 * Shared PersonaType singleton whose persona name and toString both return Lisa.
 */
package unnamed;

public final class LisaVoice
extends PersonaType {
    public static final LisaVoice INSTANCE = new LisaVoice();

    @Override
    public final String personaName() {
        return "Lisa";
    }

    @Override
    public final String toString() {
        return "Lisa";
    }
}
