/*
 * Immutable list backed by an array and a length; only the first length elements are exposed, and
 * get reads the array in place.
 */
package unnamed;

import java.util.Objects;

public final class ObjectArrayList extends ImmutableList {
    /**
     * Shared empty instance over a zero-length array.
     */
    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0);
    public final transient Object[] array;
    /**
     * May be smaller than array.length; only the first length slots count as elements.
     */
    public final transient int length;

    public ObjectArrayList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] destination) {
        Object[] source = this.array;
        int count = this.length;
        // The destination must have room from offset onward. For example, with offset 3 and length
        // 4 the copy fills slots 3 to 6 and the method returns 7.
        System.arraycopy(source, 0, destination, offset, count);
        return offset + count;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        Checks.checkElementIndex(index, this.length);
        Object element = this.array[index];
        // A null slot inside the range throws NullPointerException.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
