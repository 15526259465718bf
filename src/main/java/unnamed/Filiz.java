/*
 * Singleton PersonaType; personaName and toString both return the literal Filiz.
 */
package unnamed;

public final class Filiz extends PersonaType {
    public static final Filiz INSTANCE = new Filiz();

    @Override
    public final String personaName() {
        return "Filiz";
    }

    @Override
    public final String toString() {
        return "Filiz";
    }
}
