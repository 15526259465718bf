/*
 * Holds a billing status code, a secondary code and a debug message, and renders the status code
 * through zzc.zzk in toString.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzc;

public final class BillingResult {
    public int statusCode;
    public int secondaryCode;
    public String debugMessage;

    /**
     * Returns a builder rather than a BillingResult, preset with secondary code 0 and an empty
     * debug message; statusCode is left for the caller to set.
     */
    public static BillingResultBuilder createDefault() {
        BillingResultBuilder result = new BillingResultBuilder();
        result.secondaryCode = 0;
        result.debugMessage = "";
        return result;
    }

    @Override
    public final String toString() {
        return Strings.concat("Response Code: ", zzc.zzk(this.statusCode), ", Debug Message: ", this.debugMessage);
    }
}
