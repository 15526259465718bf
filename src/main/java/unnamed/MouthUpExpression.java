/*
 * Singleton FaceExpression whose getName returns mouthUp while toString returns MouthUp, so the
 * two strings differ in case.
 */
package unnamed;

public final class MouthUpExpression extends FaceExpression {

    public static final MouthUpExpression instance = new MouthUpExpression();

    @Override // unnamed.FaceExpression
    public final String getName() {
        return "mouthUp";
    }

    @Override
    public final String toString() {
        return "MouthUp";
    }
}
