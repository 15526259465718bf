/*
 * Closeable engine that is also a coroutine scope, exposes its client configuration and runs
 * requests through a suspending execute.
 */
package unnamed;

import java.io.Closeable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public interface ScopedEngine extends Closeable, CoroutineScope {
    ClientConfig getConfig();

    Object execute(Extras extras, RequestContext requestContext, Continuation continuation);
}
