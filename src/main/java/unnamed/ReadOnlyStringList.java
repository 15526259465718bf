/*
 * Read-only List view over a MixedStringList. Reads and iteration go to the delegate and return
 * each element as a String, while getRaw and getUnderlyingElements expose the delegate's raw list.
 * Size and contents follow later changes to the delegate.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements RawAccessStringList, RandomAccess {
    public final MixedStringList delegate;

    public ReadOnlyStringList(MixedStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void addRaw(ByteData bytes) {
        // Adding raw data is refused; the add, set and remove inherited from AbstractList throw
        // UnsupportedOperationException as well.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int i) {
        return (String) this.delegate.get(i);
    }

    @Override
    public final Object getRaw(int i) {
        // Reads delegate.list directly, skipping the String conversion that get performs.
        return this.delegate.list.get(i);
    }

    @Override
    public final List getUnderlyingElements() {
        return Collections.unmodifiableList(this.delegate.list);
    }

    @Override
    public final RawAccessStringList getUnmodifiableView() {
        // The view is already read-only, so it returns itself.
        return this;
    }

    @Override
    public final Iterator iterator() {
        StringIterator iterator = new StringIterator();
        iterator.source = this.delegate.iterator();
        return iterator;
    }

    @Override
    public final ListIterator listIterator(int i) {
        StringListIterator iterator = new StringListIterator();
        iterator.source = this.delegate.listIterator(i);
        return iterator;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
