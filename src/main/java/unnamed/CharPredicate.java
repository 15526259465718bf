/*
 * Single-character matcher that tests either equality or inequality with one stored char. Variant
 * 0 means equality and any other value means inequality, and negate and toString follow the same
 * split.
 */
package unnamed;

public final class CharPredicate extends AbstractCharMatcher {
    public final int variant;
    public final char character;

    public CharPredicate(char charSource, int classId) {
        this.variant = classId;
        this.character = charSource;
    }

    @Override
    public final boolean matches(char charSource) {
        // For the character 'a', variant 0 matches only 'a', while variant 1 matches every char
        // except 'a'.
        return switch (this.variant) {
            case 0 -> {
                yield charSource == this.character;
            }
            default -> {
                yield charSource != this.character;
            }
        };
    }

    @Override
    public final CharMatcherBase negate() {
        int i = this.variant;
        char c = this.character;
        // Builds a new instance instead of changing this one. A nonzero variant such as 7 flips to
        // 0, so negating twice gives 1, not 7.
        return switch (i) {
            case 0 -> new CharPredicate(c, 1);
            default -> new CharPredicate(c, 0);
        };
    }

    @Override
    public final String toString() {
        return switch (this.variant) {
            case 0 -> {
                yield "CharMatcher.is('" + CharMatcherBase.escape(this.character) + "')";
            }
            default -> {
                yield "CharMatcher.isNot('" + CharMatcherBase.escape(this.character) + "')";
            }
        };
    }
}
