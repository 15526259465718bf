/*
 * Mutable holder pairing an ItemSource with a raw list of items, with no logic of its own.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemHolder {
    public ItemSource source;
    public ArrayList items;
}
