/*
 * Joins a sink with an NIO writable channel and adds static helpers that pass a whole array, or a
 * string with its own length, to the writers.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
    static void writeBytesTo(Buffer2 buffer2, byte[] by) {
        buffer2.write(by, 0, by.length);
    }

    static void writeStringWithLength(ByteSink bs, String str) {
        // The limit passed is the string's char count.
        bs.writeCountedString(str.length(), str);
    }

    Buffer2 getBuffer();

    void emit();

    void writeCountedString(int limMax, String str);

    long transferFrom(StreamSource ss) throws IOException;
}
