/*
 * Bridges a Callable to a future: compute runs the callable, the setResult and setException
 * overrides push its outcome into the wrapped future, and isDone reports that future's completion.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableTask extends InterruptibleWork {
    public final ListenableTask future;
    public final Callable callable;

    public CallableTask(ListenableTask future, Callable callable) {
        this.future = future;
        // A null callable fails here with NullPointerException instead of later in compute or
        // describe.
        this.callable = Objects.requireNonNull(callable);
    }

    @Override
    public final void setResult(Object result) {
        this.future.setValue(result);
    }

    @Override
    public final void setException(Throwable throwable) {
        this.future.setFailure(throwable);
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final Object compute() throws Exception {
        return this.callable.call();
    }

    @Override
    public final String describe() {
        return this.callable.toString();
    }
}
