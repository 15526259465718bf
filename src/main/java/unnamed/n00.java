/*
 * Holds a comparison result fixed at construction. f() reports it whatever comparisons follow, so
 * n00(-1) still yields -1 after any chain of a, b, c, d or e calls.
 */
package unnamed;

import java.util.Comparator;

// Every further comparison is ignored and the stored result is kept.
public final class n00 extends o00 {
    public final int d;

    public n00(int result) {
        this.d = result;
    }

    @Override
    public final o00 a(int left, int right) {
        return this;
    }

    @Override
    public final o00 b(long left, long right) {
        return this;
    }

    @Override
    public final o00 c(Object left, Object right, Comparator comparator) {
        // The comparator is never called, so a null comparator is accepted here.
        return this;
    }

    @Override
    public final o00 d(boolean left, boolean right) {
        return this;
    }

    @Override
    public final o00 e(boolean left, boolean right) {
        return this;
    }

    @Override
    public final int f() {
        return d;
    }
}
