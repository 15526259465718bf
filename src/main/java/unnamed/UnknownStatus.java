/*
 * Singleton StatusOption whose getLabel returns upper-case UNKNOWN while toString returns Unknown,
 * so the two differ in case.
 */
package unnamed;

public final class UnknownStatus extends StatusOption {

    public static final UnknownStatus instance = new UnknownStatus();

    @Override // unnamed.StatusOption
    public final String getLabel() {
        return "UNKNOWN";
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}
