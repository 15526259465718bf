/*
 * Shared ItemKind singleton that only overrides toString, returning Line.
 */
package unnamed;

public final class LineFormat
extends ItemKind {
    public static final LineFormat INSTANCE = new LineFormat();

    @Override
    public final String toString() {
        return "Line";
    }
}
