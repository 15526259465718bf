/*
 * Wraps a future completer in a Runnable so it can be posted and run later. When it runs, variant
 * 0 hands the completer to DefaultSurfaceProcessor.k and any other variant hands it to Futures.g.
 */
package unnamed;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {
    /**
     * Only 0 is distinguished; every other value takes the Futures.g path.
     */
    public final int variant;
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterRunnable(CallbackToFutureAdapter.Completer completer, int i) {
        this.variant = i;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                DefaultSurfaceProcessor.k(this.completer);
                return;
            default:
                Futures.g(this.completer);
                return;
        }
    }
}
