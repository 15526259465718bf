/*
 * A Closeable type whose single method read2 takes a Buffer2 sink and a byte count.
 */
package unnamed;

import java.io.Closeable;

public interface StreamSource extends Closeable {
    long read2(Buffer2 sink, long byteCount);
}
