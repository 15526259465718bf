/*
 * Carries a cancellation flag with an optional cause. When the class loads it builds two shared
 * instances, one cancelled and one not, unless BuildFlags.disableCancellation is set. In that case
 * both shared fields stay null.
 */
package unnamed;

public final class CancellationResult {
    public static CancellationResult cancelled;
    public final Throwable cause;
    public final boolean isCancelled;
    public static CancellationResult notCancelled;

    static {
        if (BuildFlags.disableCancellation) {
            notCancelled = null;
            cancelled = null;
        } else {
            notCancelled = new CancellationResult(false, null);
            cancelled = new CancellationResult(true, null);
        }
    }

    public CancellationResult(boolean z, Throwable th) {
        this.isCancelled = z;
        this.cause = th;
    }
}
