/*
 * Builds, configures and resolves three kinds of client builder from one class: the private kind
 * chooses the builder type in every override, so each companion instance handles only its own
 * type. newInstance creates the builder, addInterceptor adds a ServerClock to it, and resolve
 * fills in its endpoint URL.
 */
package unnamed

class AuthClientFactory private constructor(private val kind: Int) : CacheStore() {

    override fun newInstance(): RetryPolicy = when (kind) {
        0 -> SsoClientBuilder()
        1 -> SsoOidcClientBuilder()
        else -> StsClientBuilder()
    }

    override fun addInterceptor(client: RetryPolicy) {
        when (kind) {
            // The cast expects a builder from this instance's newInstance, and any other type
            // throws ClassCastException. Index 0 places the ServerClock ahead of interceptors
            // already in the list.
            0 -> (client as SsoClientBuilder).config.interceptors.add(0, ServerClock())
            1 -> (client as SsoOidcClientBuilder).config.interceptors.add(0, ServerClock())
            else -> (client as StsClientBuilder).config.interceptors.add(0, ServerClock())
        }
    }

    override suspend fun resolve(client: RetryPolicy, primarySource: SuspendingLazy, secondarySource: SuspendingLazy) {
        when (kind) {
            0 -> resolveSso(client as SsoClientBuilder, primarySource, secondarySource)
            1 -> resolveSsoOidc(client as SsoOidcClientBuilder, primarySource, secondarySource)
            else -> resolveSts(client as StsClientBuilder, primarySource, secondarySource)
        }
    }

    // An endpoint URL that is already set is kept.
    suspend fun resolveSso(builder: SsoClientBuilder, primarySource: SuspendingLazy, secondarySource: SuspendingLazy) {
        val config = builder.config
        // The service name is passed in three casings, here Sso, SSO and sso, and the other two
        // services follow the same pattern.
        config.endpointUrl = config.endpointUrl ?: resolveEndpointUrlDefault(
            primarySource,
            "Sso",
            "SSO",
            "sso"
        )
    }

    suspend fun resolveSsoOidc(builder: SsoOidcClientBuilder, primarySource: SuspendingLazy, secondarySource: SuspendingLazy) {
        val config = builder.config
        config.endpointUrl = config.endpointUrl ?: resolveEndpointUrlDefault(
            primarySource,
            "SsoOidc",
            "SSO_OIDC",
            "sso_oidc"
        )
    }

    suspend fun resolveSts(builder: StsClientBuilder, primarySource: SuspendingLazy, secondarySource: SuspendingLazy) {
        val config = builder.config
        config.endpointUrl = config.endpointUrl ?: resolveEndpointUrlDefault(
            primarySource,
            "Sts",
            "STS",
            "sts"
        )
    }

    /**
     * With the constructor private, these are the only instances. Kind 0 and 1 pick the Sso and
     * SsoOidc builders, and 2 falls to the else branch for Sts.
     */
    companion object {
        @JvmField
        val SSO = AuthClientFactory(0)

        @JvmField
        val SSO_OIDC = AuthClientFactory(1)

        @JvmField
        val STS = AuthClientFactory(2)
    }
}
