/*
 * Singleton character category that gives a short display label and a separate upper-case wire
 * name.
 */
package unnamed;

public final class Adjective extends CharacterCategory {
    public static final Adjective INSTANCE = new Adjective();

    @Override
    public final String toString() {
        return "Adj";
    }

    @Override
    public final String wireName() {
        return "ADJ";
    }
}
