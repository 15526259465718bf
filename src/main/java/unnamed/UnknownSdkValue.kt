/*
 * Holds a raw string as an SdkValue, with equality, hashing and text form all derived from that
 * string alone.
 */
package unnamed

public class UnknownSdkValue(public val value: String) : SdkValue() {
    public override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Only another UnknownSdkValue can be equal, compared by its string.
            other is UnknownSdkValue -> value == other.value
            else -> false
        }

    public override fun hashCode(): Int = value.hashCode()

    public override fun toString(): String = "SdkUnknown($value)"
}
