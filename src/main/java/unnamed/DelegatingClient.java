/*
 * Forwards close, configuration, coroutine context and round trips to the ScopedEngine given at
 * construction, which is also handed to the CloseableResource superclass. None of these methods
 * adds behavior of its own, so their results and exceptions come straight from the delegate.
 */
package unnamed;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingClient extends CloseableResource implements ScopedEngine {
    public final ScopedEngine delegate;

    public DelegatingClient(ScopedEngine engine) {
        super(engine);
        this.delegate = engine;
    }

    @Override
    public final void close() throws IOException {
        // Closes the wrapped engine itself rather than relying on the superclass, so the
        // delegate's own close logic runs.
        this.delegate.close();
    }

    @Override
    public final ClientConfig getConfig() {
        return this.delegate.getConfig();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }

    @Override
    public final Object roundTrip(Extras extras, RequestContext requestContext, Continuation continuation) {
        // The continuation passes through untouched, so suspension and resumption happen inside
        // the delegate's roundTrip.
        return this.delegate.roundTrip(extras, requestContext, continuation);
    }
}
