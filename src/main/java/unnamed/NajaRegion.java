/*
 * Singleton persona type whose persona name and text form are both Naja.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NajaRegion extends PersonaType {
    @NotNull
    public static final NajaRegion INSTANCE;

    static {
        INSTANCE = new NajaRegion();
    }

    @NotNull
    @Override
    public String personaName() {
        return "Naja";
    }

    @NotNull
    public String toString() {
        return "Naja";
    }
}
