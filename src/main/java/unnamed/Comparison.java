/*
 * Abstract comparison step: each compare method takes one pair of values and returns a Comparison,
 * and getResult yields the final int. LESS and GREATER are shared instances built with -1 and 1.
 */
package unnamed;

import java.util.Comparator;

public abstract class Comparison {
    public static final PendingComparison UNSPECIFIED_COMPARISON = new PendingComparison();
    public static final DecidedComparison LESS = new DecidedComparison(-1);
    public static final DecidedComparison GREATER = new DecidedComparison(1);

    public abstract Comparison compareObjects(Object obj, Object obj2, Comparator comparator);

    public abstract Comparison compareBooleansFalseFirst(boolean z, boolean z2);

    public abstract Comparison compareBooleansTrueFirst(boolean z, boolean z2);

    public abstract Comparison compareInts(int i, int i2);

    public abstract Comparison compareLongs(long j, long j2);

    public abstract int getResult();
}
