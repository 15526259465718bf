/*
 * Executor that hands each runnable to one of four targets picked by index, casting the stored
 * target to that branch's type.
 */
package unnamed;

import android.view.Choreographer;

import androidx.camera.camera2.impl.UseCaseThreads;
import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.BackgroundThreadStateHandler;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int index;
    public final Object target;

    public ThreadExecutor(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.index) {
            // Index 0 runs the task through the handler's runInBackground. Indices 1 and 2 pass a
            // player or a Choreographer to static helpers, and any other index goes to
            // UseCaseThreads.b. A target of the wrong type fails at the cast when execute runs.
            case 0:
                ((BackgroundThreadStateHandler) this.target).runInBackground(runnable);
                return;
            case 1:
                SimpleBasePlayer.s((SimpleBasePlayer) this.target, runnable);
                return;
            case 2:
                TextInputServiceAndroid_androidKt.a((Choreographer) this.target, runnable);
                return;
            default:
                UseCaseThreads.b((UseCaseThreads) this.target, runnable);
                return;
        }
    }
}
