/*
 * Single shared FaceExpression whose getKey returns "rightPupil", while toString gives the
 * capitalised "RightPupil" instead.
 */
package unnamed;

public final class RightPupilOption extends FaceExpression {
    public static final RightPupilOption INSTANCE = new RightPupilOption();

    @Override
    public final String getKey() {
        return "rightPupil";
    }

    @Override
    public final String toString() {
        return "RightPupil";
    }
}
