/*
 * Holds an unrecognised SDK version string as an SdkVersion, with equality and hashing based only
 * on that string.
 */
package unnamed

class SdkUnknown(val value: String): SdkVersion() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SdkUnknown -> false
        value != other.value -> false
        else -> true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "SdkUnknown($value)"
}
