/*
 * Marker interface that adds nothing to Closeable, so implementers supply only close.
 */
package unnamed;

import java.io.Closeable;

public interface CloseableResource2 extends Closeable {}
