package unnamed;

public final class Raveena extends PersonaType {
    public static final Raveena INSTANCE = new Raveena();

    /**
     * Singleton; the persona name and the toString text are identical.
     */
    @Override
    public final String personaName() {
        return "Raveena";
    }

    @Override
    public final String toString() {
        return "Raveena";
    }
}
