/*
 * Singleton item kind whose only own behaviour is to print itself as Word.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class WordKind extends ItemKind {
    @NotNull
    public static final WordKind INSTANCE;

    static {
        INSTANCE = new WordKind();
    }

    @NotNull
    public String toString() {
        return "Word";
    }
}
