/*
 * Exception for an expired token whose equality and hash depend only on its exact runtime class
 * and its message, so two instances with the same message compare equal.
 */
package unnamed

class ExpiredTokenException :
    BaseServiceException {
    constructor(message: String?) : super(message)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val exception = other as ExpiredTokenException
        return if (this.message == null) {
            exception.message == null
        } else this.message == exception.message
    }

    override fun hashCode(): Int {
        var result = 0
        // A null message hashes to 0 because Kotlin's nullable hashCode extension returns 0 for
        // null.
        result = 31 * result + (this.message.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExpiredTokenException(message=$message)"
    }
}
