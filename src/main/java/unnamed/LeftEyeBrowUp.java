/*
 * Singleton FaceExpression whose getName gives the lower-camel leftEyeBrowUp, while toString gives
 * LeftEyeBrowUp.
 */
package unnamed;

public final class LeftEyeBrowUp extends FaceExpression {
    public static final LeftEyeBrowUp INSTANCE = new LeftEyeBrowUp();

    @Override // unnamed.FaceExpression
    public final String getName() {
        return "leftEyeBrowUp";
    }

    @Override
    public final String toString() {
        return "LeftEyeBrowUp";
    }
}
