/*
 * Singleton face expression whose name is noseLeft and whose toString is NoseLeft.
 */
package unnamed;

public final class NoseLeft extends FaceExpression {
    public static final NoseLeft INSTANCE = new NoseLeft();

    @Override
    public final String getName() {
        return "noseLeft";
    }

    @Override
    public final String toString() {
        return "NoseLeft";
    }
}
