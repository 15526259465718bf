/*
 * Bundles an auth scheme resolver, the configured schemes and the identity provider config;
 * DEFAULT comes from ProviderRegistry3.defaultRegistry.
 */
package unnamed

public data class OperationAuthConfig(
    val authSchemeResolver: AuthResolver,
    val configuredAuthSchemes: Map<*, *>,
    val identityProviderConfig: AuthRequest,
) {
    public companion object {
        public val DEFAULT: OperationAuthConfig = ProviderRegistry3.defaultRegistry
    }
}
