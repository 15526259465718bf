/*
 * Immutable record of a stored event: a numeric id, the EncodedEvent kept in the transportContext
 * field, and the EventInternal. It is compared and hashed over all three.
 */
package unnamed;

public final class PersistedEvent {
    public final EventInternal event;
    public final long id;
    public final EncodedEvent transportContext;

    public PersistedEvent(long id, EncodedEvent encodedEvent, EventInternal eventInternal) {
        this.id = id;
        this.transportContext = encodedEvent;
        this.event = eventInternal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            // Calls equals on both object fields, so they must be non-null here.
            return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the long id into an int by XOR of its two halves, so id 1 gives 1, then mixes in
        // each field with the multiplier 1000003.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
