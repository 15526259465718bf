/*
 * Singleton ItemKind subclass, created eagerly, whose string form is "SelectionElement".
 */
package unnamed;

public final class SelectionElementMarker extends ItemKind {
    public static final SelectionElementMarker instance = new SelectionElementMarker();

    @Override
    public final String toString() {
        return "SelectionElement";
    }
}
