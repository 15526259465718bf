/*
 * Abstract base holding a required Closeable and its own new SafeIterable.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableResource {
    public final SafeIterable resources;
    public final Closeable closeable;

    public CloseableResource(Closeable closeable) {
        // Throws NullPointerException when closeable is null.
        closeable.getClass();
        this.resources = new SafeIterable();
        this.closeable = closeable;
    }
}
