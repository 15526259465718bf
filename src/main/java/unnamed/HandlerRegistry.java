/*
 * Exposes a read-only list of two singletons, NotSelected.NOT_SELECTED then
 * SelectedState.INSTANCE.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class HandlerRegistry {
    /** All instances of this type. */
    public static final List handlers = CollectionsKt.listOf(new HandlerRegistry[]{NotSelected.NOT_SELECTED, SelectedState.INSTANCE});
}
