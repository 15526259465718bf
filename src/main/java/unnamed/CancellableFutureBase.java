/*
 * Marks a future cancelled exactly when its result is a CancellationResult.
 */
package unnamed;

public abstract class CancellableFutureBase extends BuildFlags implements ObservableFuture {
    @Override
    public final boolean isCancelled() {
        return result instanceof CancellationResult;
    }
}
