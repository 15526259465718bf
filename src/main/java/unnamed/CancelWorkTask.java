/*
 * Runnable that defers a work-cancellation call. It captures a WorkDatabase, a work spec id string
 * and the WorkManagerImpl at construction. When run, it hands all three to one of two static
 * CancelWorkRunnable entry points, chosen by the stored variant.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

public final class CancelWorkTask implements Runnable {
    public final int variant;
    public final WorkDatabase database;
    public final String workSpecId;
    public final WorkManagerImpl workManager;

    public CancelWorkTask(WorkDatabase database, String workSpecIdSource, WorkManagerImpl workManager, int classId) {
        this.variant = classId;
        this.database = database;
        this.workSpecId = workSpecIdSource;
        this.workManager = workManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        WorkManagerImpl workManagerImpl = this.workManager;
        String str = this.workSpecId;
        WorkDatabase workDatabase = this.database;
        // Variant 0 routes to CancelWorkRunnable.b. Every other value, including negatives, routes
        // to e, so 0 is the only value singled out.
        switch (i) {
            case 0:
                CancelWorkRunnable.b(workDatabase, str, workManagerImpl);
                return;
            default:
                CancelWorkRunnable.e(workDatabase, str, workManagerImpl);
                return;
        }
    }
}
