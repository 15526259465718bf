/*
 * Builds log message text about container credentials on demand: kind 0 describes newly obtained
 * credentials with an ISO 8601 expiration, and any other kind describes reuse of earlier
 * credentials.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ContainerCredentialsFunction implements Function0 {
    public final int kind;
    public final CredentialsProviderBase provider;

    public ContainerCredentialsFunction(CredentialsProviderBase provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CredentialsProviderBase provider = this.provider;
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("obtained credentials from container metadata service; expiration=");
                // provider must be a ContainerCredentialsProvider or the cast fails; a null
                // expiration appends the text null instead of a formatted time.
                SignatureType signatureType = ((ContainerCredentialsProvider) provider).expiration;
                return sb.append(signatureType != null ? signatureType.format(TimeFormat.ISO_8601) : null).toString();
            default:
                return "Attempting to reuse previously-fetched credentials (expiration = " + ((ContainerCredentialsProvider) provider).expiration + ")";
        }
    }
}
