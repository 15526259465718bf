/*
 * A reversed view over another EncoderInfoList: view index i reads forward index size-1-i, so no
 * elements are copied. Size, contains and partial-view status come straight from the forward list,
 * and reversing the view returns the original list.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedImmutableList<E> extends EncoderInfoList<E> {

    public final transient EncoderInfoList<E> forwardList;

    public ReversedImmutableList(EncoderInfoList<E> forwardList) {
        this.forwardList = forwardList;
    }

    public EncoderInfoList<E> subList(int fromIndex, int toIndex) {
        AttributeFactory.checkPositionIndexes(fromIndex, toIndex, size());
        // With a forward list of size 5, subList(1,3) takes forward indexes 2 to 4 and reverses
        // them, giving view elements 1 and 2.
        return forwardList.subList(forwardList.size() - toIndex, forwardList.size() - fromIndex).reverse();
    }

    public E get(int index) {
        AttributeFactory.checkElementIndex(index, size());
        // With size 5, view index 0 reads forward index 4.
        return forwardList.get((forwardList.size() - 1) - index);
    }

    public int indexOf(Object object) {
        // The first match in reverse order is the last match going forward, hence the call to
        // lastIndexOf; a miss stays -1.
        int index = forwardList.lastIndexOf(object);
        return (index < 0) ? -1 : (forwardList.size() - 1) - index;
    }

    public int lastIndexOf(Object object) {
        int index = forwardList.indexOf(object);
        return (index < 0) ? -1 : (forwardList.size() - 1) - index;
    }

    @Override
    public Iterator<E> iterator() {
        // Both iterators start at position 0 of the reversed view by delegating to
        // listIterator(int).
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    public boolean contains(Object object) {
        return forwardList.contains(object);
    }

    public int size() {
        return forwardList.size();
    }

    public boolean isPartialView() {
        return forwardList.isPartialView();
    }

    public EncoderInfoList<E> reverse() {
        return forwardList;
    }
}
