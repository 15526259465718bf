/*
 * Static helpers that each build an exception and throw it unconditionally, so none of them
 * returns normally.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.UnknownFieldException;

public final class ExceptionThrower {
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwUnknownField(int i) {
        throw new UnknownFieldException(i);
    }

    public static void throwIllegalState(Object obj) {
        // A null argument throws NullPointerException from toString() before the
        // IllegalStateException is built.
        throw new IllegalStateException(obj.toString());
    }
    public static void throwIllegalArgument(String prefix,Object part1, Object part2, Object part3, Object part4, Object part5) {
        // String concatenation joins the parts, so a null part appears as the text "null" in the
        // message.
        String message = prefix + part1 + part2 + part3 + part4 + part5;
        throw new IllegalArgumentException(message.toString());
    }
}
