/*
 * Singleton persona type whose persona name and text form are both Vitoria; it extends
 * PersonaType.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class VitoriaLocale extends PersonaType {
    @NotNull
    public static final VitoriaLocale INSTANCE;

    static {
        INSTANCE = new VitoriaLocale();
    }

    @NotNull
    @Override
    public String personaName() {
        return "Vitoria";
    }

    @NotNull
    public String toString() {
        return "Vitoria";
    }
}
