/*
 * Wraps one SHA-256 MessageDigest: byte ranges go in through update, and finish returns the
 * 32-byte hash.
 */
package unnamed;

import java.security.MessageDigest;

public final class Sha256Hasher {
    public final MessageDigest digest;

    public Sha256Hasher() {
        try {
            this.digest = MessageDigest.getInstance("SHA-256");
        }
        catch(Throwable e) {
            // getInstance declares a checked exception, which is rethrown unchanged without a
            // throws clause.
            throw Sha256Hasher.sneakyThrow(e);
        }
    }

    /**
     * MessageDigest.digest also resets the digest, so after finish the next update starts a fresh
     * hash.
     */
    public final byte[] finish() {
        byte[] result = digest.digest();
        return result;
    }

    public final void update(byte[] input, int offset, int length) {
        this.digest.update(input, offset, length);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
