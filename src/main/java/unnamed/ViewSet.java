/*
 * Base set whose mutation rules depend on kind. Kind 1 throws UnsupportedOperationException on
 * every add, clear, remove and bulk operation. Kind 0 allows bulk removal, using its own removeAll
 * strategy. Other kinds pass single add, clear and remove calls to AbstractSet but reject
 * removeAll and retainAll.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ViewSet extends AbstractSet {
    public final int kind;

    public ViewSet(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public boolean add(Object obj) {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.add(obj);
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.addAll(collection);
        }
    }

    @Override
    public void clear() {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // A null collection throws NullPointerException immediately instead of partway
                // through the removal.
                Objects.requireNonNull(collection);
                // A SetDelegate is replaced by its elementSet. The cast also requires it to be an
                // ElementSetSource, otherwise it throws ClassCastException.
                if (collection instanceof SetDelegate) {
                    collection = ((ElementSetSource) collection).elementSet();
                }
                boolean z = false;
                // Chooses the cheaper loop. A non-Set argument, or a Set no larger than this one,
                // is walked and each element removed, so removing a 3-element set from a
                // 100-element view costs 3 remove calls. The result is true if any call removed
                // something.
                if (!(collection instanceof Set) || collection.size() <= size()) {
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        z |= remove(it.next());
                    }
                    return z;
                }
                // Otherwise the argument is a larger Set, so this view is walked and matching
                // elements are removed through its iterator. A 10-element view against a
                // 1000-element set costs 10 contains checks, and the view's iterator must support
                // remove.
                Iterator it2 = iterator();
                while (it2.hasNext()) {
                    if (collection.contains(it2.next())) {
                        it2.remove();
                        z = true;
                    }
                }
                return z;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(collection);
                // For kind 0, after the null check, the work is done by the inherited retainAll.
                return super.retainAll(collection);
            default:
                throw new UnsupportedOperationException();
        }
    }
}
