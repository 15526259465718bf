/*
 * Abstract random-access mutable list that adds an append operation for a primitive boolean.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class BooleanList extends BaseMutableList implements RandomAccess, ModifiableList {
    public abstract void addBoolean(boolean value);
}
