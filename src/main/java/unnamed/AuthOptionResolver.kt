/*
 * Turns auth scheme ids into identity providers from the client configuration and picks the auth
 * options for an operation. Per-operation auth traits take priority over the shared endpoint
 * rules, and configured inputs are merged in when present.
 */
package unnamed

class AuthOptionResolver(config: ServiceClientConfig, kind: Int) : AuthResolver, AuthRequest {
    val config: ServiceClientConfig

    init {
        // Every variant keeps the same configuration.
        when (kind) {
            1 -> this.config = config
            else -> this.config = config
        }
    }

    override fun getAuthScheme(schemeId: String): AuthIdentityProvider {
        // Only the sigv4 and noAuth ids resolve; any other id is described and handed to
        // ErrorHelpers.throwAuthSchemeError.
        return when (schemeId) {
            "aws.auth#sigv4" -> config.sigV4IdentityProvider
            "smithy.api#noAuth" -> AnonymousIdentityProvider
            else -> ErrorHelpers.throwAuthSchemeError(ProviderKey.describe(schemeId), " not configured for client")
        }
    }

    override fun resolveAuthOptions(params: CoroutineContextHolder): List<*> {
        // The operation name attribute is cast to String, so a value of any other type fails here.
        val operationName = Checks.getRequired(params.attributes, OperationAttributes.operationName) as String
        // An operation with no entry in authTraits falls back to the shared endpoint rules.
        val rules = config.authOptionsConfig.authTraits[operationName] ?: config.authOptionsConfig.endpointRules
        val inputFields = config.authOptionsConfig.inputs
        // With no inputs configured, the rules are returned unchanged; otherwise
        // SharedUtils.mergeByKey combines them with the inputs.
        return inputFields?.let { SharedUtils.mergeByKey(it, rules) } ?: rules
    }
}
