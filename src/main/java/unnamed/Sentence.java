/*
 * A shared TextUnitKind instance whose toString always returns Sentence.
 */
package unnamed;

public final class Sentence extends TextUnitKind {
    public static final Sentence INSTANCE = new Sentence();

    @Override
    public final String toString() {
        return "Sentence";
    }
}
