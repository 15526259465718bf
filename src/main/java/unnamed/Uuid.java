/*
 * Immutable 128-bit identifier held as two longs. Its 36-character dashed text is built once in
 * the constructor and returned by toString. Equality and hashing use only the two longs, which
 * stays consistent because the text is derived from them.
 */
package unnamed;

import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class Uuid {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final Random.Default defaultRandom = Random.Default;
    public static final long versionMask = 61440L;
    public static final long versionValue = 16384L;
    public static final long variantMask = -4611686018427387904L;
    public static final long variantValue = Long.MIN_VALUE;
    public final String text;
    public final long leastSignificantBits;
    public final long mostSignificantBits;

    @Override
    public final String toString() {
        return this.text;
    }

    @Override
    public final int hashCode() {
        // Combines the halves as 31 times the high word's hash plus the low word's hash.
        return (Long.hashCode(this.mostSignificantBits) * 31) + Long.hashCode(this.leastSignificantBits);
    }

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
        // Text form: 8-4-4-4-12 hex digits separated by dashes.
        char[] chars = new char[36];
        // The byte counts 4, 2 and 2 from the high word and 2 and 6 from the low word each add up
        // to eight, so all sixteen bytes appear. Each byte takes two characters, which puts the
        // dashes at 8, 13, 18 and 23.
        UuidHex.bytesToHex(mostSignificantBits, 0, chars, 0, 4);
        chars[8] = '-';
        UuidHex.bytesToHex(mostSignificantBits, 4, chars, 9, 2);
        chars[13] = '-';
        UuidHex.bytesToHex(mostSignificantBits, 6, chars, 14, 2);
        chars[18] = '-';
        UuidHex.bytesToHex(leastSignificantBits, 0, chars, 19, 2);
        chars[23] = '-';
        UuidHex.bytesToHex(leastSignificantBits, 2, chars, 24, 6);
        this.text = StringsKt.concatToString(chars);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Uuid)) {
            return false;
        }
        Uuid other2 = (Uuid) other;
        if (this.mostSignificantBits != other2.mostSignificantBits) {
            return false;
        }
        return this.leastSignificantBits == other2.leastSignificantBits;
    }
}
