/*
 * Gives a read-only, two-way ListIterator over positions 0 to size, with subclasses supplying the
 * element lookup. A cursor sits between elements. next reads at the cursor and then advances,
 * while previous steps back and then reads, so alternating the two returns the same element. add
 * and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends ReadOnlyIterator implements ListIterator {
    public int index;
    /**
     * Fixed at construction, so the iterator never sees later growth or shrinkage of the backing
     * data.
     */
    public final int size;

    public IndexedListIterator(int size, int index) {
        // The starting cursor is checked against size before either field is set.
        Checks.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }

    // Returns the element at the given position.
    public abstract Object elementAt(int position);

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            // Example: with size 3 and index 2, this returns elementAt(2) and leaves index at 3,
            // after which hasNext is false.
            int current = this.index;
            this.index = current + 1;
            return elementAt(current);
        }
        NoSuchElementThrower.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // The cursor is decremented before the read, so from index 3 this reads elementAt(2)
            // and leaves the cursor at 2.
            int current = this.index - 1;
            this.index = current;
            return elementAt(current);
        }
        NoSuchElementThrower.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 at the start, and nextIndex gives size at the end.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
