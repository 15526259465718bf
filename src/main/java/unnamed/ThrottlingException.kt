/*
 * Server-side throttling error that carries an optional code and logref alongside its message.
 * Construction tags its error metadata with the server as the source, and equality, hashing and
 * the string form cover code, logref and message.
 */
package unnamed

public class ThrottlingException(
    builder: BuilderImpl
) : ClientServiceException(builder.message) {
    public val code: String? = builder.code
    public val logref: String? = builder.logref

    init {
        // Because this runs in init, every instance carries ErrorSource.Server under
        // ProtocolErrorKeys.errorTypeId.
        sdkErrorMetadata.attributes.set<ErrorSource>(ProtocolErrorKeys.errorTypeId, ErrorSource.Server)
    }

    /**
     * Two instances with equal code, logref and message are equal even when their stack traces or
     * causes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ThrottlingException

        if (code != other.code) return false
        if (logref != other.logref) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (logref?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("ThrottlingException(")
        append("code=$code,")
        append("logref=$logref,")
        append("message=$message")
        append(")")
    }
}
