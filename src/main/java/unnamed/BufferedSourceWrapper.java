/*
 * Adapts an okio BufferedSource to the BufferedByteReader interface by forwarding each call to the
 * wrapped source. exhausted and read2 route checked exceptions through rethrow, so those
 * exceptions escape without a throws clause.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.Buffer;
import okio.BufferedSource;

public final class BufferedSourceWrapper implements BufferedByteReader {
    public final BufferedSource source;

    public BufferedSourceWrapper(BufferedSource bufferedSource) {
        this.source = bufferedSource;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final boolean exhausted() {
        try {
            return this.source.exhausted();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean isOpen() {
        return this.source.isOpen();
    }

    /**
     * Reads up to j bytes into the okio Buffer held by buffer2 and returns okio's count, which is
     * -1 once the source is exhausted.
     */
    @Override
    public final long read2(Buffer2 buffer2, long j) {
        try {
            Buffer buffer = buffer2.buffer;
            return this.source.read(buffer, j);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        return this.source.read(byteBuffer);
    }

    @Override
    public final byte[] readByteArray() throws IOException {
        return this.source.readByteArray();
    }

    // Rethrows checked exceptions from okio without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
