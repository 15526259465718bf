/*
 * Describes SigV4 signing for one service. The constructor builds a single SigningConfig that
 * signs through HTTP headers, with double encoding and path normalization on, payload mode NONE,
 * the given credentials provider and the service name. The scheme id "aws.auth#sigv4" both
 * identifies the scheme and is the key used to fetch a request's identity.
 */
package unnamed;

public final class SigV4AuthScheme implements ProviderEntry {
    public final String schemeId;
    public final SigningConfig signingConfig;

    public SigV4AuthScheme(CredentialsProvider credentialsProvider, String serviceName) {
        SigningConfigBuilder signingConfigBuilder = new SigningConfigBuilder();
        signingConfigBuilder.signingLocation = SigningLocation.HTTP_REQUEST_VIA_HEADERS;
        signingConfigBuilder.algorithm = SigningAlgorithm.SIGV4;
        signingConfigBuilder.doubleEncode = true;
        signingConfigBuilder.normalizePath = true;
        signingConfigBuilder.payloadMode = PayloadSigningMode.NONE;
        signingConfigBuilder.transform = new SigningConfigLambda(0);
        signingConfigBuilder.credentials = credentialsProvider;
        signingConfigBuilder.signingName = serviceName;
        this.schemeId = "aws.auth#sigv4";
        this.signingConfig = new SigningConfig(signingConfigBuilder);
    }

    @Override
    public final AuthIdentity resolveIdentity(AuthRequest authRequest) {
        // Looks up the identity by this scheme's id, so the request must carry an identity
        // registered under "aws.auth#sigv4".
        return authRequest.identityFor(this.schemeId);
    }

    @Override
    public final AttributesInfo getShapeTraits() {
        // Returns the same SigningConfig instance on every call, built once in the constructor.
        return this.signingConfig;
    }

    @Override
    public final String getSchemeId() {
        return this.schemeId;
    }
}
