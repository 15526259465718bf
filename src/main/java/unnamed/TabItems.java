/*
 * allItems is built once, when the class loads, and lists MainTab followed by SecondaryTab.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TabItems {
    public static final List<TabItems> allItems = CollectionsKt.listOf(new TabItems[]{MainTab.INSTANCE, SecondaryTab.INSTANCE});
}
