/*
 * Bridges a callback to a future. attachCompleter hands the stored task, executor, value, flag and
 * timeout, plus the adapter's completer, to Futures.a and returns that call's result.
 */
package unnamed;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ScheduledExecutorService;

public final class TimeoutFutureResolver implements CallbackToFutureAdapter.Resolver {
    public final DeferrableSurfaceHolder task;
    public final ScheduledExecutorService timeoutService;
    public final Object value;
    public final boolean cancelOnTimeout;
    public final long timeoutMillis;

    /**
     * The parameter order differs from both the field order and the order in which the values are
     * passed to Futures.a.
     */
    public TimeoutFutureResolver(long j, ScheduledExecutorService scheduledExecutorService, Object obj, boolean z, DeferrableSurfaceHolder deferrableSurfaceHolder) {
        this.task = deferrableSurfaceHolder;
        this.timeoutService = scheduledExecutorService;
        this.value = obj;
        this.cancelOnTimeout = z;
        this.timeoutMillis = j;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Futures.a(this.task, this.timeoutService, this.value, this.cancelOnTimeout, this.timeoutMillis, completer);
    }
}
