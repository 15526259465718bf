/*
 * Singleton language entry giving the tag pt; its toString returns Pt instead, so code needing the
 * tag must call getLanguageTag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PortugueseLocale extends LanguageBase {
    @NotNull
    public static final PortugueseLocale INSTANCE;

    static {
        INSTANCE = new PortugueseLocale();
    }

    @NotNull
    @Override
    public String getLanguageTag() {
        return "pt";
    }

    @NotNull
    public String toString() {
        return "Pt";
    }
}
