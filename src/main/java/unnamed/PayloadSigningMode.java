/*
 * Two payload signing modes; getEntries returns an EnumEntries list built once from values() when
 * the enum loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayloadSigningMode {
    NONE,
    X_AMZ_CONTENT_SHA256;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PayloadSigningMode> getEntries() {
        return $ENTRIES;
    }
}
