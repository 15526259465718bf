/*
 * Abstract random-access mutable list of primitive floats whose subclasses implement addFloat.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FloatList extends BaseMutableList implements RandomAccess, PrimitiveList {
    public abstract void addFloat(float f);
}
