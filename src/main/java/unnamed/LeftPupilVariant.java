/*
 * Singleton face expression whose name is "leftPupil" in lower camel case, while toString returns
 * the capitalized "LeftPupil".
 */
package unnamed;

public final class LeftPupilVariant extends FaceExpression {
    public static final LeftPupilVariant INSTANCE = new LeftPupilVariant();

    @Override
    public final String getName() {
        return "leftPupil";
    }

    @Override
    public final String toString() {
        return "LeftPupil";
    }
}
