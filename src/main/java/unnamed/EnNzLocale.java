/*
 * Singleton locale tag reporting the code en-NZ, while its text form is the shorter EnNz.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EnNzLocale extends LocaleTag {
    @NotNull
    public static final EnNzLocale INSTANCE;

    static {
        INSTANCE = new EnNzLocale();
    }

    @NotNull
    @Override
    public String getCode() {
        return "en-NZ";
    }

    @NotNull
    public String toString() {
        return "EnNz";
    }
}
