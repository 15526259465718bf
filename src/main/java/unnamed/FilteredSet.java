/*
 * Exposes a computed set view over left. With mode2 0 it holds the elements present in both left
 * and right. With any other mode2 it holds left minus the one element of the ExcludingSet passed
 * as right. The backing sets are kept by reference and read again on every query, so later changes
 * to them show through.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class FilteredSet extends MultimapViewBase {
    public final Set left;
    public final Set right;
    /**
     * 0 selects intersection. Any other value requires right to be an ExcludingSet, since the
     * other branches cast it.
     */
    public final int mode2;

    public FilteredSet(Set left, Set right, int mode2) {
        super(1);
        this.mode2 = mode2;
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean contains(Object element) {
        switch (mode2) {
            case 0:
                if (left.contains(element)) {
                    boolean z = right.contains(element);
                    return z;
                }
                break;
            default:
                if (left.contains(element)) {
                    ExcludingSet excluded = ((ExcludingSet) right);
                    Object excluded2 = excluded.element;
                    // Membership uses the excluded element's equals, so elements of left that are
                    // equal to it are hidden.
                    if (excluded2.equals(element)) {
                        break;
                    } else {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (mode2) {
            case 0:
                return left.containsAll(collection) && right.containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (mode2) {
            case 0 -> {
                return Collections.disjoint(right, left);
            }
            default -> {
                return ((ExcludingSet) right).containsAll(left);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode2) {
            case 0 -> {
                return new FilterIterator(this);
            }
            default -> {
                return new FilterIterator(this, (byte) 0);
            }
        }
    }

    @Override
    public final int size() {
        // The count is recomputed on each call, in time linear in left. For example, left {a, b,
        // c} with right {b, c, d} gives 2 in mode 0, and the same left excluding b also gives 2.
        int count;
        count = 0;
        switch (mode2) {
            case 0:
                Iterator cmp = left.iterator();
                while (cmp.hasNext()) {
                    Object cmpVal = cmp.next();
                    if (right.contains(cmpVal)) {
                        count++;
                    }
                }
                break;
            default:
                Iterator excluded = left.iterator();
                while (excluded.hasNext()) {
                    Object excludeCmp = excluded.next();
                    ExcludingSet nestedFilter = (ExcludingSet) right;
                    Object excluded2 = nestedFilter.element;
                    if (!excluded2.equals(excludeCmp)) {
                        count++;
                    }
                }
                break;
        }
        return count;
    }
}
