/*
 * Adapts any Comparator into an OrderingBase by forwarding compare, equals, hashCode and toString
 * to the wrapped comparator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class DelegatingOrdering extends OrderingBase implements Serializable {
    public final Comparator comparator;

    public DelegatingOrdering(Comparator comparator) {
        super(0);
        // Throws NullPointerException for a null comparator at construction, so no later call
        // meets a null field.
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(obj, obj2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DelegatingOrdering)) {
            return false;
        }
        // Two orderings are equal when their wrapped comparators are equal, which agrees with
        // hashCode below, since that also uses only the comparator.
        return this.comparator.equals(((DelegatingOrdering) obj).comparator);
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
