/*
 * Defines a service exception that compares equal to another only when both have the exact same
 * class and the same message.
 */
package unnamed

public class LexiconNotFoundException(message: String?) :
    BaseServiceException(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) {
            return false
        }
        other as LexiconNotFoundException
        if (this.message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, matching equals, which also treats two null messages as
        // equal.
        return this.message.hashCode()
    }

    override fun toString(): String = "LexiconNotFoundException(message=$message)"
}
