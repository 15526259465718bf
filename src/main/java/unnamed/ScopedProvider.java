/*
 * Memoizing Provider built through wrap. It caches the first result of its TypedProvider delegate
 * and returns that same instance on every later call.
 */
package unnamed;

import javax.inject.Provider;

public final class ScopedProvider
implements Provider {
    /**
     * Sentinel meaning no instance yet; it is a private object, so null can still be cached as a
     * real result.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile TypedProvider delegate;
    public volatile Object instance;

    public static Provider wrap(TypedProvider typedProvider) {
        // A provider that is already scoped is returned as-is, so wrapping twice adds no second
        // layer.
        if ((Object)typedProvider instanceof ScopedProvider) {
            return typedProvider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = typedProvider;
        return scopedProvider;
    }

    // double-checked lazy initialization; the delegate is released once the instance exists
    @Override
    public final Object get() {
        Object object = this.instance;
        if (object == UNINITIALIZED) {
            synchronized (this) {
                object = this.instance;
                if (object == UNINITIALIZED) {
                    object = this.delegate.get();
                    // Re-reads instance because a recursive get on the same thread, allowed by the
                    // reentrant lock, may have stored a value meanwhile; only a different value
                    // counts as an error.
                    Object current = this.instance;
                    if (current != UNINITIALIZED && current != object) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + object + ". This is likely due to a circular dependency.");
                    }
                    this.instance = object;
                    this.delegate = null;
                }
            }
        }
        return object;
    }
}
