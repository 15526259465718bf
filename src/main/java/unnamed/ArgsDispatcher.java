/*
 * Adapts two six-argument calls to the Kotlin Function6 interface by binding a captured target
 * object and choosing the callee by a fixed variant number. The target's type depends on the
 * variant, so the variant and target given to the constructor must match or the casts in invoke
 * fail.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import kotlin.jvm.functions.Function6;

public final class ArgsDispatcher implements Function6 {
    public final int variant;
    public final Object target;

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Variant 0 treats the target as a SelectionManager; every other value treats it as a
        // Scheduler array, so only 0 picks the first branch.
        switch (this.variant) {
            case 0: {
                return SelectionManager.j((SelectionManager)this.target, (Boolean)p0, (LayoutCoordinates)p1, (Offset)p2, (Offset)p3, (Boolean)p4, (SelectionAdjustment)p5);
            }
            default: {
                return WorkManagerImplExtKt.a((Scheduler[])this.target, (Context)p0, (Configuration)p1, (TaskExecutor)p2, (WorkDatabase)p3, (Trackers)p4, (Processor)p5);
            }
        }
    }

    public ArgsDispatcher(Object object, int variant) {
        this.variant = variant;
        this.target = object;
    }
}
