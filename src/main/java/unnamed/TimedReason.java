/*
 * Immutable pair of a long timestamp and an ExitReason; the constructor checks neither value.
 */
package unnamed;

public final class TimedReason {
    public final long timestamp;
    public final ExitReason reason;

    static {
        ExitReason defaultReason = ExitReason.REASON_UNKNOWN;
    }

    public TimedReason(long timestamp, ExitReason reason) {
        this.timestamp = timestamp;
        this.reason = reason;
    }
}
