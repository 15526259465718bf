/*
 * Mutable pair of a start offset and a length, both starting at 0, compared and hashed by value.
 */
package unnamed;

public final class TextSpan {
    /**
     * Both fields are public and mutable, so changing one after a span is placed in a hashed
     * collection changes its hash.
     */
    public int start = 0;
    public int length = 0;

    public TextSpan() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSpan)) {
            return false;
        }
        TextSpan textSpan = (TextSpan) obj;
        if (this.start != textSpan.start) {
            return false;
        }
        return this.length == textSpan.length;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so this is 31 * start + length; start 2 and
        // length 3 give 65.
        return Integer.hashCode(this.length) + (Integer.hashCode(this.start) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Span(start=");
        builder.append(this.start);
        builder.append(", len=");
        return SpacerHelper2.formatSpan(builder, this.length, ')');
    }
}
