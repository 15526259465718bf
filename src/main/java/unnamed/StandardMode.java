/*
 * Singleton ModeOption whose only behaviour is a toString of Standard.
 */
package unnamed;

public final class StandardMode extends ModeOption {

    public static final StandardMode instance = new StandardMode();

    @Override
    public final String toString() {
        return "Standard";
    }
}
