/*
 * Carries a client-side protocol error whose error and errorDescription are copied from the
 * builder. Equality, hashing and the string form use only these two strings.
 */
package unnamed

class UnauthorizedClientException(k: UnauthorizedClientExceptionBuilder) : BaseServiceException() {

    val error: String? = k.error

    val errorDescription: String? = k.errorDescription

    init {
        // Stores ErrorOrigin.Client under the error type key in the inherited metadata, so any
        // reader of that key sees a client-caused error.
        errorMetadata.attributes.set(ProtocolErrorKeys.errorTypeId, ErrorOrigin.Client)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, so a subclass instance with the same strings is not equal.
        if (other == null || other.javaClass != UnauthorizedClientException::class.java) return false
        other as UnauthorizedClientException
        if (error != other.error) return false
        if (errorDescription != other.errorDescription) return false
        return true
    }

    override fun hashCode(): Int {
        // Two null strings give a hash of 0. Message and cause play no part in the hash, just as
        // they play no part in equals.
        var result = error?.hashCode() ?: 0
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("UnauthorizedClientException(")
        append("error=$error").append(',')
        append("errorDescription=$errorDescription").append(')')
    }
}
