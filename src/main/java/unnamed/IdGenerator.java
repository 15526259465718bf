package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {
    public static final byte versionBits = 112;
    public static final byte lowNibbleMask = 0xF;

    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        // The two longs fill 16 bytes; the 17th receives a copy of the first byte.
        ByteBuffer b = ByteBuffer.wrap(new byte[17]);
        b.putLong(uuid.getMostSignificantBits());
        b.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = b.array();
        // Keep the original first byte at the end, then stamp the version bits into the first byte.
        bytes[16] = bytes[0];
        // Keeps the low four bits and forces the high nibble to 7, so 0xA3 becomes 0x73.
        bytes[0] = (byte)(bytes[0] & 15 | 0x70);
        // 22 Base64 characters carry 132 bits: all 16 stamped bytes plus the high nibble of the
        // saved copy, so the original first byte stays recoverable.
        return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
