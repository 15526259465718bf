/*
 * Holds a message value, its encoded info string and an object array, and decodes the leading
 * characters of that string into an int of flags.
 */
package unnamed;

public final class ProtoMessageInfo {
    public final MessageValue info;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(final MessageValue info, final String encodedInfo, final Object[] objects) {
        this.info = info;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // An empty string throws StringIndexOutOfBoundsException here; a first char below 0xD800
        // is the whole value.
        final char first = encodedInfo.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
            return;
        }
        // Chars at or above 0xD800 carry 13 low bits each; the first char below 0xD800 ends the value
        int value = first & 0x1FFF;
        int shift = 13;
        int index = 1;
        char next;
        while (true) {
            final int following = index + 1;
            next = encodedInfo.charAt(index);
            if (next < '\ud800') {
                break;
            }
            value |= (next & 0x1FFF) << shift;
            shift += 13;
            index = following;
        }
        // The ending char supplies the top bits: chars 0xE001 then 0x0005 give 1 | 5 << 13 =
        // 40961.
        this.flags = value | next << shift;
    }
}
