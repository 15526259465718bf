/*
 * Wraps an input stream and keeps a running budget of bytes still allowed, cutting every read,
 * skip and available count down to it. A mark saves the budget, and a reset restores it along with
 * the inner stream position.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Lets at most 1048577 bytes be read from the wrapped stream.
public final class CountingLimitInputStream extends FilterInputStream {
    /**
     * -1 means no mark is set; otherwise it holds the budget saved by the last mark call.
     */
    public long markPosition;
    /**
     * Starts at 1048577 and falls by each byte read or skipped; at 0 both read methods report end
     * of stream.
     */
    public long remaining;

    public CountingLimitInputStream(InputStream inputStream) {
        super(inputStream);
        this.remaining = 1048577;
        this.markPosition = -1;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        return (int) Math.min(this.in.available(), this.remaining);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int readLimit) {
        this.in.mark(readLimit);
        this.markPosition = this.remaining;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] b, int off, int len) throws IOException {
        long left = this.remaining;
        if (left == 0) {
            return -1;
        }
        // The request is clamped: with 3 bytes left and len 10, at most 3 are asked of the inner
        // stream, and only bytes actually read are charged.
        int read = this.in.read(b, off, (int) Math.min(len, left));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        // The mark-support check runs first, so a stream without mark support fails here even if
        // mark was called.
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (this.markPosition != -1) {
            this.in.reset();
            this.remaining = this.markPosition;
        } else {
            throw new IOException("Mark not set");
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long n) throws IOException {
        long skip = this.in.skip(Math.min(n, this.remaining));
        this.remaining -= skip;
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        int read = this.in.read();
        if (read != -1) {
            this.remaining--;
        }
        return read;
    }
}
