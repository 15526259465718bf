/*
 * Holds a read-only list of the four built-in item types in a fixed order: text, image, button,
 * divider.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DefaultItemTypes {
    public static final List<DefaultItemTypes> defaultItemTypes = CollectionsKt.listOf(new DefaultItemTypes[]{TextItemType.INSTANCE, ImageItemType.INSTANCE, ButtonItemType.INSTANCE, DividerItemType.INSTANCE});
}
