/*
 * Singleton FaceExpression: getName gives the lower camel landmark key, and toString gives the
 * capitalized form of the same words.
 */
package unnamed;

public final class UpperJawlineLeftLandmark extends FaceExpression {
    public static final UpperJawlineLeftLandmark INSTANCE = new UpperJawlineLeftLandmark();

    @Override
    public final String getName() {
        return "upperJawlineLeft";
    }

    @Override
    public final String toString() {
        return "UpperJawlineLeft";
    }
}
