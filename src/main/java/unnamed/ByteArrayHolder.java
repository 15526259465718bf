/*
 * Mutable holder with one public byte array field that callers read and replace directly.
 */
package unnamed;

public final class ByteArrayHolder {
    public byte[] bytes;
}
