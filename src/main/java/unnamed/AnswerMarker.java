/*
 * Singleton ProviderRegistry subclass, created eagerly in a static initializer, whose string form
 * is "Answer".
 */
package unnamed;

public final class AnswerMarker extends ProviderRegistry {
    public static final AnswerMarker instance;

    static {
        instance = new AnswerMarker();
    }

    @Override
    public final String toString() {
        return "Answer";
    }
}
