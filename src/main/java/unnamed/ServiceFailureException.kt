/*
 * Service failure error compared, hashed and printed by its message alone. Equal messages plus the
 * exact same class make two instances equal, and a null message hashes to 0.
 */
package unnamed

public class ServiceFailureException(message: String?) : BaseServiceException(message) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != this::class.java) return false

        other as ServiceFailureException

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int = message?.hashCode() ?: 0

    override fun toString(): String = "ServiceFailureException(message=$message)"
}
