package unnamed;

public final class Kevin extends PersonaType {
    public static final Kevin INSTANCE = new Kevin();

    /**
     * Singleton; personaName and toString return the same literal.
     */
    @Override
    public final String personaName() {
        return "Kevin";
    }

    @Override
    public final String toString() {
        return "Kevin";
    }
}
