/*
 * Groups a request configuration, an item list, a sort order and a label in final fields set once
 * by the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionGroup {

    public static final int DEFAULT_INDEX = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public final SortOrder sortOrder;

    public final String label;

    public final List items;

    public final RequestConfig requestConfig;

    public SessionGroup(RequestConfig requestConfig, List list, SortOrder sortOrder, String label) {
        this.requestConfig = requestConfig;
        // The list reference is stored as given, not copied, so later changes the caller makes to
        // that list show through items.
        this.items = list;
        this.sortOrder = sortOrder;
        this.label = label;
    }
}
