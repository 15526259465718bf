/*
 * Runnable that hands one shared AtomicBoolean to one of four static helpers, chosen by the kind
 * fixed at construction; run() does nothing else and returns after that call.
 */
package unnamed;

import androidx.media3.effect.ExperimentalBitmapProcessor;
import androidx.work.ListenableFutureKt;
import androidx.work.WorkerKt;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlagRunnable implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;

    public AtomicFlagRunnable(AtomicBoolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AtomicBoolean flag = this.flag;
        // Kinds 0, 1 and 2 each have a case; every other value, negative ones included, falls
        // through to WorkerKt.b.
        switch (kind) {
            case 0: {
                ExperimentalBitmapProcessor.l(flag);
                return;
            }
            case 1: {
                ExperimentalBitmapProcessor.c(flag);
                return;
            }
            case 2: {
                ListenableFutureKt.c(flag);
                return;
            }
        }
        WorkerKt.b(flag);
    }
}
