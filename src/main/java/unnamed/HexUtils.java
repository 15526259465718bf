/*
 * Turns a byte array into a lowercase hex string with exactly two characters per byte.
 */
package unnamed;

public abstract class HexUtils {
    public static final char[] hexDigits;

    static {
        char[] charArray = "0123456789abcdef".toCharArray();
        charArray.getClass();
        hexDigits = charArray;
    }

    public static final String toHex(byte[] bytes) {
        bytes.getClass();
        bytes.getClass();
        int length = bytes.length;
        StringBuilder sb = new StringBuilder(length * 2);
        int byteCount = bytes.length;
        for (int i = 0; i < byteCount; i++) {
            byte b = bytes[i];
            // Masking with 255 undoes sign extension, so byte -1 gives high index 15 and low index
            // 15, producing "ff". An empty array yields an empty string.
            sb.append(hexDigits[(b & 255) >> 4]);
            sb.append(hexDigits[b & 15]);
        }
        return sb.toString();
    }
}
