/*
 * Single shared ItemKind instance with no fields; its toString returns "LayoutFooter".
 */
package unnamed;

public final class LayoutFooterMarker extends ItemKind {
    public static final LayoutFooterMarker INSTANCE = new LayoutFooterMarker();

    @Override
    public final String toString() {
        return "LayoutFooter";
    }
}
