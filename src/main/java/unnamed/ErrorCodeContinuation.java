/*
 * Inspects a Play services Task whose result is an Integer. On Android O or newer, when that
 * result is 402, it starts a new ActivityController.launch task with the saved Context, Intent and
 * flag and maps that task's outcome. In every other case it returns the original task unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ErrorCodeContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean isOptional;

    public ErrorCodeContinuation(Context context, Intent intent, boolean z) {
        this.context = context;
        this.intent = intent;
        this.isOptional = z;
    }

    // On Android O and later, a result of 402 is retried through ActivityController.launch.
    @Override
    public final Object then(Task task) {
        // The version check runs first, so below O the result is never read. On O and later,
        // getResult throws on a failed task and unboxing throws on a null result.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            return ActivityController.launch(this.context, this.intent, this.isOptional).continueWith(new IndexedContinuation(2), new DuplicateElementGuard(6));
        }
        return task;
    }
}
