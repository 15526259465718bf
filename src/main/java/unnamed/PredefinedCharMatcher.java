/*
 * Supplies four shared character classes whose behavior depends on kind. NONE and ANY return each
 * other when negated.
 */
package unnamed;

public final class PredefinedCharMatcher extends AbstractCharMatcher {
    public static final PredefinedCharMatcher ANY = new PredefinedCharMatcher("CharMatcher.any()", 0);
    public static final PredefinedCharMatcher ASCII = new PredefinedCharMatcher("CharMatcher.ascii()", 1);
    public static final PredefinedCharMatcher JAVA_ISO_CONTROL = new PredefinedCharMatcher("CharMatcher.javaIsoControl()", 2);
    public static final PredefinedCharMatcher NONE = new PredefinedCharMatcher("CharMatcher.none()", 3);
    public final int kind;
    public final String description;

    public PredefinedCharMatcher(String description, int kind) {
        super();
        this.kind = kind;
        this.description = description;
    }

    @Override
    public final boolean matches(char c) {
        boolean z = false;
        switch (kind) {
            case 0:
                return true;
            case 1:
                // Kind 1 accepts values 0 through 127, so 'A' (65) matches and 'é' (233) does not.
                if (c <= 127) {
                    z = true;
                }
                return z;
            case 2:
                // Kind 2 accepts 0 to 31 and 127 to 159. For example, tab (9) and DEL (127) match,
                // but space (32) does not.
                if (c <= 31 || (c >= 127 && c <= 159)) {
                    z = true;
                }
                return z;
            // Kind 3, and any unlisted value, matches nothing.
            default:
                return false;
        }
    }

    @Override
    public BaseCharMatcher negate() {
        switch (kind) {
            case 0:
                return NONE;
            case 3:
                return ANY;
            default:
                // ASCII and JAVA_ISO_CONTROL have no predefined opposite, so they fall back to the
                // superclass negate.
                return super.negate();
        }
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
