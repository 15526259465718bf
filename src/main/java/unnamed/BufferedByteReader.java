/*
 * Readable byte channel and stream source that adds an end check and a whole-array read.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedByteReader extends StreamSource, ReadableByteChannel {

    boolean exhausted();
    byte[] readByteArray() throws IOException;
}
