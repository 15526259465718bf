/*
 * Immutable value holding an installation's uri, fid, refresh token, auth token and response code.
 * It has null-tolerant field-by-field equality, a matching hash and a readable toString.
 */
package unnamed;

public final class InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthToken authToken;
    public final ConfigStatus responseCode;

    public InstallationResponse(String string, String string2, String string3, AuthToken authToken, ConfigStatus configStatus) {
        this.uri = string;
        this.fid = string2;
        this.refreshToken = string3;
        this.authToken = authToken;
        this.responseCode = configStatus;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another InstallationResponse can be equal. Two null fields count as equal, while a
        // null on just one side makes the result false.
        if (object instanceof InstallationResponse) {
            InstallationResponse other = (InstallationResponse)object;
            return (this.uri == null ? other.uri == null : this.uri.equals(other.uri))
                    && (this.fid == null ? other.fid == null : this.fid.equals(other.fid))
                    && (this.refreshToken == null ? other.refreshToken == null : this.refreshToken.equals(other.refreshToken))
                    && (this.authToken == null ? other.authToken == null : this.authToken.equals(other.authToken))
                    && (this.responseCode == null ? other.responseCode == null : this.responseCode.equals(other.responseCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = this.uri == null ? 0 : this.uri.hashCode();
        int n2 = this.fid == null ? 0 : this.fid.hashCode();
        int n3 = this.refreshToken == null ? 0 : this.refreshToken.hashCode();
        int n4 = this.authToken == null ? 0 : this.authToken.hashCode();
        int n5 = this.responseCode == null ? 0 : this.responseCode.hashCode();
        // Starts from the uri hash XOR 1000003, then for each later field multiplies by 1000003
        // and XORs that field's hash in. Equal objects therefore hash alike, field order matters,
        // a null field contributes 0, and int overflow simply wraps.
        return ((((n ^ 1000003) * 1000003 ^ n2) * 1000003 ^ n3) * 1000003 ^ n4) * 1000003 ^ n5;
    }

    @Override
    public final String toString() {
        // Lists all five fields in declaration order; null fields print as null.
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + this.responseCode + "}";
    }
}
