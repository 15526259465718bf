/*
 * Singleton ItemKind marker whose only behavior is its toString label.
 */
package unnamed;

public final class LayoutHeader extends ItemKind {
    public static final LayoutHeader INSTANCE = new LayoutHeader();

    @Override // java.lang.Object
    public final String toString() {
        return "LayoutHeader";
    }
}
