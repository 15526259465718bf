package unnamed

public class ComprehendEndpointParameters(builder: Builder) {
    /**
     * The AWS region used to dispatch the request.
     */
    public val region: kotlin.String? = builder.region

    /**
     * Internal endpoint
     */
    public val endpoint: kotlin.String? = builder.endpoint

    /**
     * True if the endpoint provider should use the dual-stack endpoint.
     */
    public val useDualStack: kotlin.Boolean = requireNotNull(builder.useDualStack) { "endpoint provider parameter #useDualStack is required" }

    /**
     * When true, send this request to the FIPS-compliant regional endpoint.
     */
    public val useFips: kotlin.Boolean = requireNotNull(builder.useFips) { "endpoint provider parameter #useFips is required" }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ComprehendEndpointParameters

        if (endpoint != other.endpoint) return false
        if (region != other.region) return false
        if (useDualStack != other.useDualStack) return false
        if (useFips != other.useFips) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + useDualStack.hashCode()
        result = 31 * result + useFips.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("ComprehendEndpointParameters(")
        append("endpoint=$endpoint,")
        append("region=$region,")
        append("useDualStack=$useDualStack,")
        append("useFips=$useFips)")
    }

    /**
     * Builder for [ComprehendEndpointParameters]
     */
    public class Builder {
        /**
         * The AWS region used to dispatch the request.
         */
        public var region: kotlin.String? = null

        /**
         * Internal endpoint
         */
        public var endpoint: kotlin.String? = null

        /**
         * When true, send this request to the FIPS-compliant regional endpoint.
         */
        public var useFips: kotlin.Boolean? = null

        /**
         * True if the endpoint provider should use the dual-stack endpoint.
         */
        public var useDualStack: kotlin.Boolean? = null

        /**
         * Builds a configured [ComprehendEndpointParameters] instance
         */
        public fun build(): ComprehendEndpointParameters = ComprehendEndpointParameters(this)
    }
}
