/*
 * Static helpers that size and build strings mixing text with numbers.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.measurement.zzjj;

public abstract class ConcatHelper {
    public static int digitCountOffset(int value, int offset) {
        // Counts the characters of the decimal form, sign included: value -42 gives "-42", length
        // 3, so offset 5 returns 8.
        return String.valueOf(value).length() + offset;
    }

    public static int sizeWithTwoExtras(int value, int first, int second) {
        return zzpv.zzC(value) + first + second;
    }

    public static int sizeWithThreeExtras(int value, int first, int second, int third) {
        return zzjj.zzA(value) + first + second + third;
    }

    /**
     * Returns the builder's whole content, including anything it held before this call, not just
     * the three parts appended here.
     */
    public static String appendAll(StringBuilder stringBuilder, String prefix, int value, String suffix) {
        stringBuilder.append(prefix);
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * append(double) writes the Double.toString form, so 2 becomes "2.0"; the caller reads the
     * builder itself.
     */
    public static void appendDouble(StringBuilder stringBuilder, String prefix, double value, String suffix) {
        stringBuilder.append(prefix);
        stringBuilder.append(value);
        stringBuilder.append(suffix);
    }
}
