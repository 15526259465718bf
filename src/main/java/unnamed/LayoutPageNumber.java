/*
 * Singleton ItemKind that overrides only toString, which returns its class name.
 */
package unnamed;

public final class LayoutPageNumber extends ItemKind {
    public static final LayoutPageNumber INSTANCE = new LayoutPageNumber();

    @Override
    public final String toString() {
        return "LayoutPageNumber";
    }
}
