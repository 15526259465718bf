/*
 * Runs each submitted command on the wrapped ExecutorService after wrapping it in a
 * RunnableWrapper built with kind 0.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DelegatingExecutor implements Executor {
    public final Executor delegate;

    public DelegatingExecutor(final ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(final Runnable command) {
        // A new wrapper is made on every call, so the delegate never receives the caller's
        // Runnable directly.
        final Runnable wrapped = new RunnableWrapper(command, 0);
        this.delegate.execute(wrapped);
    }
}
