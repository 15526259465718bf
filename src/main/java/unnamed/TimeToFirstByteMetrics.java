/*
 * Holds one shared response key, built once at class load from the time-to-first-byte identifier
 * string.
 */
package unnamed;

public abstract class TimeToFirstByteMetrics {
    public static final response timeToFirstByteId;

    static {
        timeToFirstByteId = new response("aws.smithy.kotlin#TimeToFirstByte");
    }
}
