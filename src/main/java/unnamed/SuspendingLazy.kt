/*
 * Computes a value at most once on first suspend call, with a mutex serializing callers; a failing
 * initializer leaves the sentinel and initializer intact, so the next call retries.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

public class SuspendingLazy(public var initializer: (suspend () -> Any?)?) {

    public val mutex: Mutex = Mutex()

    private var value: Any? = ProviderFactory.DISPATCHER_FACTORY

    public suspend fun getOrCompute(): Any? {
        mutex.lock()
        try {
            // The sentinel marks the not-yet-computed state, so a computed null is cached like any
            // other value.
            if (value !== ProviderFactory.DISPATCHER_FACTORY) {
                return value
            } else {
                val result = initializer!!()
                value = result
                initializer = null
                return value
            }
        } finally {
            mutex.unlock()
        }
    }
}
