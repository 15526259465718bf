/*
 * Orders objects by first mapping each one through a key function and then comparing the two keys
 * with a wrapped ordering. Equality, hash and text form all combine the key function with that
 * ordering.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public final class ByFunctionOrdering extends OrderingBase implements Serializable {
    public final BundleMapper keyFunction;
    public final OrderingBase ordering;

    public ByFunctionOrdering(final BundleMapper keyFunction, final OrderingBase ordering) {
        super(0);
        // A null key function fails here with NullPointerException; the ordering is stored as
        // given.
        this.keyFunction = Objects.requireNonNull(keyFunction);
        this.ordering = ordering;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // Both arguments are mapped afresh on every call, so the key function runs twice per
        // comparison; with a length key, comparing "ab" and "c" compares 2 with 1.
        return this.ordering.compare(this.keyFunction.apply(o), this.keyFunction.apply(o2));
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ByFunctionOrdering) {
            final ByFunctionOrdering byFunctionOrdering = (ByFunctionOrdering)o;
            return this.keyFunction.equals(byFunctionOrdering.keyFunction) && this.ordering.equals(byFunctionOrdering.ordering);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal orderings get equal hashes.
        return Arrays.hashCode(new Object[]{this.keyFunction, this.ordering});
    }

    @Override
    public String toString() {
        return this.ordering + ".onResultOf(" + this.keyFunction + ")";
    }
}
