package unnamed

/**
 * Text together with its encoded form and the [encoding] used for it.
 */
class Encodable(
    val decoded: String,
    val encoded: String,
    val encoding: Encoding,
) {
    /** True when there's no decoded text AND no encoded text. */
    val empty: Boolean = decoded.isEmpty() && encoded.isEmpty()

    val notEmpty: Boolean = !empty

    // The encoding is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Encodable) return false
        // Each text is compared by value, not by reference.
        if (decoded != other.decoded) return false
        if (encoded != other.encoded) return false
        return true
    }

    /**
     * Hashed from the same two fields as equals, so instances differing only in encoding are equal
     * and hash alike, as HashMap and HashSet require.
     */
    override fun hashCode(): Int = decoded.hashCode() * 31 + encoded.hashCode()

    override fun toString(): String =
        "Encodable(decoded=$decoded, encoded=$encoded, encoding=${encoding.name})"

    companion object {
        /** Canonical no-text instance — safe to reuse everywhere. */
        val EMPTY = Encodable("", "", EncodingRegistry.DEFAULT)
    }
}
