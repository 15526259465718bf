/*
 * Serializable wrapper that treats an int array as a value, with element-wise equality, hashing
 * and bracketed text.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    /**
     * The constructor stores the caller's array reference without copying, so later writes to that
     * array show through here.
     */
    public final int[] values;

    /**
     * Fixed at construction from values.length.
     */
    public final int size;

    public ImmutableIntArray(int[] values) {
        int length = values.length;
        this.values = values;
        this.size = length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
        if (this.size != immutableIntArray.size) {
            return false;
        }
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            // Both arrays are index-checked before each read. Because the sizes were already found
            // equal, these checks pass.
            AttributeFactory.checkElementIndex(i2, i);
            int value = this.values[i2];
            AttributeFactory.checkElementIndex(i2, immutableIntArray.size);
            if (value != immutableIntArray.values[i2]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Starts at 1, multiplies by 31 and adds each element. For example, {1, 2} gives (1 *
            // 31 + 1) * 31 + 2 = 994, and an empty array gives 1.
            i = (i * 31) + this.values[i2];
        }
        return i;
    }

    @Override
    public final String toString() {
        int i = this.size;
        if (i == 0) {
            return "[]";
        }
        // Allocates about five characters per element. The empty case has already returned "[]".
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        sb.append(this.values[0]);
        for (int i2 = 1; i2 < i; i2++) {
            sb.append(", ");
            sb.append(this.values[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
