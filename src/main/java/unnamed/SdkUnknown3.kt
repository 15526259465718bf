/*
 * SdkValue that carries an unrecognized raw string and prints it as SdkUnknown(value).
 */
package unnamed

public data class SdkUnknown3(
    public val value: String,
) : SdkValue() {
    override fun toString(): String = "SdkUnknown($value)"
}
