/*
 * Singleton column type whose stored value is EVENT while toString gives the display form Event.
 */
package unnamed;

public final class EventType extends ColumnType {
    public static final EventType INSTANCE = new EventType();

    @Override // unnamed.ColumnType
    public final String getValue() {
        return "EVENT";
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Event";
    }
}
