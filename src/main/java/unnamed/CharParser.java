/*
 * Matches one expected character at an index of a string. A match returns a ParseResult with the
 * next index and the character; a mismatch is reported through ErrorLogger and yields null.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CharParser implements Function2 {
    public final char expected;

    public CharParser(char expected) {
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String input = (String) p1;
        int index = ((Integer) p2).intValue();
        input.getClass();
        AppUtils.checkSubstringBounds(index, 1, input);
        char charAt = input.charAt(index);
        char expected = this.expected;
        if (charAt == expected) {
            // For example, with expected 'b' and input "abc" at index 1, this returns
            // ParseResult(2, 'b').
            return new ParseResult(index + 1, charAt);
        }
        ErrorLogger.reportMismatch(expected, charAt, index, input);
        return null;
    }
}
