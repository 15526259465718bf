/*
 * Singleton item kind whose only own behaviour is to print itself as Cell.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CellKind extends ItemKind {
    @NotNull
    public static final CellKind INSTANCE;

    static {
        INSTANCE = new CellKind();
    }

    @NotNull
    public String toString() {
        return "Cell";
    }
}
