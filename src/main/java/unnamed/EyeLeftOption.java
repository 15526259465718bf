/*
 * Single shared FaceExpression whose getKey returns "eyeLeft", while toString returns the
 * capitalised "EyeLeft".
 */
package unnamed;

public final class EyeLeftOption extends FaceExpression {
    public static final EyeLeftOption INSTANCE = new EyeLeftOption();

    @Override
    public final String getKey() {
        return "eyeLeft";
    }

    @Override
    public final String toString() {
        return "EyeLeft";
    }
}
