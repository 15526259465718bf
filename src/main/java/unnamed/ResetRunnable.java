/*
 * A task that acts only while its owner still lists it as pendingRunnable. In that case it
 * resolves a value from the holder and passes that value, with itself as the expected current
 * entry, to BuildFlags.updater.isEqualValue.
 */
package unnamed;

public final class ResetRunnable implements Runnable {
    public final BuildFlags owner;
    public final DeferrableSurfaceHolder holder;

    public ResetRunnable(BuildFlags broadcastQueueImpl, DeferrableSurfaceHolder deferrableSurfaceHolder) {
        this.owner = broadcastQueueImpl;
        this.holder = deferrableSurfaceHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only acts while the owner is still waiting on this runnable.
        if (this.owner.pendingRunnable == this) {
            Object obj = BuildFlags.resolveValue(this.holder);
            // clearPending runs only when isEqualValue returns true; otherwise the owner's state
            // is left as it is.
            if (BuildFlags.updater.isEqualValue(this.owner, this, obj)) {
                BuildFlags.clearPending(this.owner, false);
            }
        }
    }
}
