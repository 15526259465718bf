/*
 * Read-only ListIterator over strings that forwards navigation and index queries to a delegate and
 * rejects every mutation.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {

    /**
     * Public, mutable and not set by any constructor. It must be assigned before use, or every
     * forwarding call throws NullPointerException.
     */
    public ListIterator delegate;

    @Override
    public final void add(Object o) {
        String str = (String) o;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        // Each element is cast to String, so a non-String element in the delegate fails here.
        return (String) this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        String str = (String) o;
        throw new UnsupportedOperationException();
    }
}
