/*
 * Immutable value holding a target package, a referrer, extra query parameters and an optional
 * window token. equals, hashCode and toString are defined over all four fields, so equal requests
 * hash alike.
 */
package unnamed;

import android.os.IBinder;

import java.util.Map;

public final class PrewarmRequest {
    public final String targetAppPackageName;
    public final String referrer;
    public final Map extraQueryParams;
    public final IBinder windowToken;

    /**
     * targetAppPackageName, referrer and extraQueryParams are dereferenced in equals, hashCode and
     * toString, so they must be non-null; windowToken may be null.
     */
    public PrewarmRequest(String str, String str2, Map map, IBinder iBinder) {
        this.targetAppPackageName = str;
        this.referrer = str2;
        this.extraQueryParams = map;
        this.windowToken = iBinder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PrewarmRequest)) {
            return false;
        }
        PrewarmRequest prewarmRequest = (PrewarmRequest) obj;
        if (!this.targetAppPackageName.equals(prewarmRequest.targetAppPackageName) || !this.referrer.equals(prewarmRequest.referrer) || !this.extraQueryParams.equals(prewarmRequest.extraQueryParams)) {
            return false;
        }
        IBinder iBinder = prewarmRequest.windowToken;
        IBinder iBinder2 = this.windowToken;
        // A null windowToken equals only another null token.
        return iBinder2 == null ? iBinder == null : iBinder2.equals(iBinder);
    }

    @Override
    public final int hashCode() {
        // Starts from the package hash XOR 1000003. For each further field it multiplies by
        // 1000003 and XORs in that field's hash, and int overflow simply wraps.
        int iHashCode = ((((this.targetAppPackageName.hashCode() ^ 1000003) * 1000003) ^ this.referrer.hashCode()) * 1000003) ^ this.extraQueryParams.hashCode();
        IBinder iBinder = this.windowToken;
        // A null windowToken contributes 0 to the final XOR.
        return (iBinder == null ? 0 : iBinder.hashCode()) ^ (iHashCode * 1000003);
    }

    @Override
    public final String toString() {
        // String.valueOf renders a null windowToken as the text null instead of throwing.
        String string = this.extraQueryParams.toString();
        String strValueOf = String.valueOf(this.windowToken);
        StringBuilder sb = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(this.targetAppPackageName);
        sb.append(", referrer=");
        BuilderHelpers.appendAll(sb, this.referrer, ", extraQueryParams=", string, ", windowToken=");
        return Messages.appendAndBuild(sb, strValueOf, "}");
    }
}
