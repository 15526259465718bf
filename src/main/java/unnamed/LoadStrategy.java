/*
 * Three loading modes, with an entries list built once from values() when the class initialises.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadStrategy {
    LEGACY,
    STANDARD,
    ADAPTIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadStrategy> getEntries() {
        return $ENTRIES;
    }
}
