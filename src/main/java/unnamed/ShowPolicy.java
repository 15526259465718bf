/*
 * Two-constant enum whose getEntries returns an EnumEntries list built once from values() when the
 * class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShowPolicy {
    WHEN_SUPPORTED,
    WHEN_REQUIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ShowPolicy> getEntries() {
        return $ENTRIES;
    }
}
