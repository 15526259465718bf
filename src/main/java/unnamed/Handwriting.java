/*
 * Singleton WritingStyle whose only behaviour here is its fixed display name.
 */
package unnamed;

public final class Handwriting extends WritingStyle {

    public static final Handwriting INSTANCE = new Handwriting();

    @Override
    public final String toString() {
        return "Handwriting";
    }
}
